// Stand-in for Play services' OnSuccessListener under its shrunk name: i() is onSuccess().
package f2;

public interface f_2 {
    void i(Object value);
}
