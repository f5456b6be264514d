// Stand-in for Play services' IAccountAccessor.Stub whose static the sign-in code reads (class-init residue).
package common;

public class AccountAccessorBase {
    public static int marker;
}
