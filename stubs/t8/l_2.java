// Stand-in for the Kotlin runtime's one-argument function type (only what the project calls).
package t8;

public interface l_2<P, R> {
    R invoke(P value);
}
