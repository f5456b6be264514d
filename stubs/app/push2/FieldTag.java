// Stand-in for Firebase encoders' @Protobuf annotation: a field's protobuf tag.
package app.push2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FieldTag {
    int tag();
}
