package unnamed

/**
 * A dealer on the dealers map.
 */
typealias DealerListItem<T> = DealerAddressUtils<T>
