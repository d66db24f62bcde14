// Stand-in for Fleet's API.
package fleet.util.logging

import java.util.logging.Logger
import kotlin.reflect.KClass

object KLoggers {
  fun logger(owner: KClass<*>) = KLogger(Logger.getLogger(owner.java.name))
}

class KLogger(val logger: Logger) {
  fun debug(message: () -> String) = logger.fine { message() }
}
