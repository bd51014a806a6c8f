package app.audio.frame;

/**
 * A pair of {@link SeekPoint}s.
 */
public final class EndpointPair {
    /** The first point of the pair. */
    public final SeekPoint first;
    /** The second point of the pair. */
    public final SeekPoint second;

    /**
     * Creates a new instance.
     * 
     * @param first The first point of the pair.
     * @param second The second point of the pair.
     */
    public EndpointPair(SeekPoint first, SeekPoint second) {
        // Neither point is checked. Because equals and hashCode dereference both, a null point
        // makes them throw NullPointerException.
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }

        EndpointPair that = (EndpointPair) o;

        return this.first.equals(that.first)
            && this.second.equals(that.second);
    }

    @Override
    public int hashCode() {
        // Order-sensitive, like equals, so a pair and its swapped form usually hash differently.
        return 31 * this.first.hashCode() + this.second.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[").append(this.first);

        // Equal points print once, so the output is "[p]" rather than "[p, p]".
        if (!this.first.equals(this.second)) {
            sb.append(", ").append(this.second);
        }

        return sb.append("]").toString();
    }

}
