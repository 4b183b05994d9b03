package pritarex

/**
 * Класс зависимостей фитчи driver plans
 */
class PritaRexDependencies
