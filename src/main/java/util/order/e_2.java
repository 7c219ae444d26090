package util.order;

public class e_2 {
}
