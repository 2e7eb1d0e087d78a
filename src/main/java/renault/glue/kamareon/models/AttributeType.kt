package renault.glue.kamareon.models

/**
 * The kinds of car data the car gateway answers with in a resource's attributes.
 */
enum class AttributeType {
    Cockpit
}
