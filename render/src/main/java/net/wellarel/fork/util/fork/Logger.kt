package net.wellarel.fork.util.fork

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The library's logger.
 */
val forkLogger: Logger = LoggerFactory.getLogger("fork")
