/*
 * Declares no members, so it holds no state and does nothing.
 */
package util.order;

public class ComparisonsKtBase {
}
