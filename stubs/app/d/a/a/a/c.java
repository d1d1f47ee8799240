package d.a.a.a;

/**
 * Stand-in (see a): holds the accuracy values the app passes.
 */
public class c {
    public enum e_2 { f, g }
}
