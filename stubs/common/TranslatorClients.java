// Stand-in for the on-device translator: translates with the shared Dictionary.
package common;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import translation.Dictionary;
import translation.LanguagePair;

public final class TranslatorClients {
    public final LanguagePair pair;

    private TranslatorClients(LanguagePair pair) {
        this.pair = pair;
    }

    public static TranslatorClients create(LanguagePair pair) {
        return new TranslatorClients(pair);
    }

    /**
     * Answers at once from the shared word table, where a real on-device translator runs a
     * downloaded language model.
     */
    public Task<String> translate(String text) {
        try {
            return Tasks.forResult(Dictionary.translate(text, pair.source, pair.target));
        } catch (IllegalArgumentException e) {
            return Tasks.forException(e);
        }
    }
}
