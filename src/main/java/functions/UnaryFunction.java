package functions;

public interface UnaryFunction<A, R> {
    R invoke(A value);
}
