/*
 * Stand-in for the support library's @Keep (android.support.annotation), which this AndroidX app
 * does not ship. Tinker's classes carry it, and the javac that kapt runs must read it to load
 * them. It only marks code that a shrinker must keep; this build shrinks nothing.
 */
package android.support.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.PACKAGE, ElementType.TYPE, ElementType.ANNOTATION_TYPE, ElementType.CONSTRUCTOR, ElementType.METHOD, ElementType.FIELD})
public @interface Keep {
}
