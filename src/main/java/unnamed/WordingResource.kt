package unnamed

/**
 * Marks a screen's wording map (the wording file's texts by key), which the screen's injector
 * fills like an injected field.
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.RUNTIME)
annotation class WordingResource
