package unnamed

/**
 * One group of upcoming maintenances of the dynamic maintenance plan.
 */
typealias DynamicMaintenanceWrapper = MaintenanceWrapperResponse
