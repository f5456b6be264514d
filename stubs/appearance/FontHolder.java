// Stand-in for Material's TextAppearance font holder: the callback waiting for the font.
package appearance;

public class FontHolder {
    public Object fontCallback;
}
