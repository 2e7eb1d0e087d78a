package unnamed

/**
 * One bar of the mileage chart: the start of a period and the distance driven in it.
 */
typealias MileageEntry = RankItem
