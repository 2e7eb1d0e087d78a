package unnamed

/**
 * The charge mode and the next charges of the car status page (ChargeScheduleFragment), read
 * together from the car gateway at each refresh.
 */
class ChargeScheduleViewModel(kamereonRepository: KamereonRepository, errorAdapter: ErrorAdapter) :
    ChargeModeViewModel(kamereonRepository, errorAdapter)
