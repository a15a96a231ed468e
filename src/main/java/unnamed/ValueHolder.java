/*
 * Pairs a fixed value with the owner read from the given OwnerSource when constructed; reassigning
 * the source's owner later does not change this holder.
 */
package unnamed;

public final class ValueHolder implements OwnedValue {
    public final Object value;
    public Owner owner;

    public ValueHolder(final Object value, final OwnerSource ownerSource) {
        this.value = value;
        owner = ownerSource.owner;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final Owner getOwner() {
        return owner;
    }
}
