package unnamed

/**
 * The contracts' storage and web service, as ContractDatabaseProvider, ContractDaoProvider and
 * ContractEndPointProvider build them.
 */
class ContractModule
