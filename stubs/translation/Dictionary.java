// Stand-in: a small word table behind both the online and the on-device translator stand-ins.
package translation;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Translates word by word between the app's languages; unknown words are kept. */
public final class Dictionary {
    public static final List<String> LANGUAGES = Arrays.asList("ru", "ar", "en");

    private static final String[][] WORDS = {
        {"привет", "مرحبا", "hello"}, {"мир", "عالم", "world"}, {"друг", "صديق", "friend"},
        {"спасибо", "شكرا", "thanks"}, {"да", "نعم", "yes"}, {"нет", "لا", "no"},
        {"вода", "ماء", "water"}, {"книга", "كتاب", "book"}, {"дом", "بيت", "house"},
        {"кошка", "قطة", "cat"}, {"собака", "كلب", "dog"}, {"солнце", "شمس", "sun"},
        {"день", "يوم", "day"}, {"ночь", "ليل", "night"}, {"утро", "صباح", "morning"},
        {"хорошо", "جيد", "good"}, {"большой", "كبير", "big"}, {"город", "مدينة", "city"},
        {"школа", "مدرسة", "school"}, {"чай", "شاي", "tea"}, {"хлеб", "خبز", "bread"},
        {"я", "أنا", "i"}, {"ты", "أنت", "you"}, {"любовь", "حب", "love"},
    };

    public static String translate(String text, String source, String target) {
        int from = LANGUAGES.indexOf(source);
        int to = LANGUAGES.indexOf(target);
        if (from < 0 || to < 0) {
            throw new IllegalArgumentException("language pair not available: " + source + " -> " + target);
        }
        StringBuilder out = new StringBuilder();
        // Swaps each whitespace-separated word through the table, unlike a real translator, so
        // "Hello world!" from en to ru gives "привет world!".
        for (String word : text.trim().split("\\s+")) {
            String translated = word;
            for (String[] row : WORDS) {
                if (row[from].equals(word.toLowerCase(Locale.ROOT))) {
                    translated = row[to];
                }
            }
            out.append(out.length() > 0 ? " " : "").append(translated);
        }
        return out.toString();
    }
}
