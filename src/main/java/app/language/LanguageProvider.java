package app.language;

/**
 * Gives the language to use.
 */
public interface LanguageProvider {
    String getLanguage();
}
