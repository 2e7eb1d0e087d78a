package unnamed

/**
 * The charge mode and the next charges of the car status page (ChargeScheduleFragment), read
 * together from the car gateway at each refresh.
 */
class ChargeScheduleViewModel(kamereon2APIService: KamereonRepository, kamereon2ErrorAdapter: ErrorAdapter) :
    ChargeModeViewModel(kamereon2APIService, kamereon2ErrorAdapter)
