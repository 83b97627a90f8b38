package app.rules;

/**
 * A function the evaluator knows; calls and rule tables name it by its code.
 */
public class Command {
    public static final Command ADD = new Command(1);

    public final int code;

    private Command(int code) {
        this.code = code;
    }
}
