// Stand-in for the on-device translator's options: the source and target language.
package translation;

public final class LanguagePair {
    public final String source;
    public final String target;

    public LanguagePair(String source, String target) {
        this.source = source;
        this.target = target;
    }
}
