package unnamed

/** An image request; the members its loaders read come with them. */
class DataSource
