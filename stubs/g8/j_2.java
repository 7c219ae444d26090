// Stand-in for the Kotlin runtime's error thrown when no branch of an enum switch matches.
package g8;

public class j_2 extends RuntimeException {
}
