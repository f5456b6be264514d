package app.model;

/** A card read from the scan: its number and its expiry (MM/YY). */
public final class CardNumberData {
    /**
     * Both fields are empty rather than null until a scan fills them in.
     */
    public String cardNumber = "";
    public String cardExpire = "";
}
