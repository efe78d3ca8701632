package app.core.base.presentation.nearby.services.model;

/**
 * A service near a place (a pharmacy, a restaurant, ...): its id, name, kind and how far from the
 * place it is, in metres.
 */
public class LocalService {

    private final String id;
    private final String name;
    private final String category;
    private final int distance;

    public LocalService(String id, String name, String category, int distance) {
        this.id = id;
        this.name = name;
        this.category = category;
        this.distance = distance;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public int getDistance() {
        return distance;
    }
}
