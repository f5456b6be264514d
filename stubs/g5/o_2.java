// Stand-in for Retrofit's @POST under its shrunk name: value = the relative URL; read by D.e's loadServiceMethod.
package g5;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface o_2 {
    String value() default "";
}
