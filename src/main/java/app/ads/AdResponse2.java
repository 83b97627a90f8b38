package app.ads;

/** An ad response handed to a ResultDispatcher. */
public class AdResponse2 {
}
