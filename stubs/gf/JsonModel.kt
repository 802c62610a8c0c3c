// Stands in for an obfuscated class-level marker annotation of a JSON model from outside code
// that is not served; it only marks the class and carries no behaviour.
package gf

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class JsonModel
