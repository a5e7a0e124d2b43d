package unnamed;

/**
 * Marker of the Api classes that @PresenterBinding names; each needs a public no-argument constructor.
 */
public interface ApiService {
}
