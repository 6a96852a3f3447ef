/*
 * Declares a runtime-retained annotation carrying path strings, empty by default.
 */
package app.keycomponent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FilePaths {

    String[] paths() default {};
}
