/*
 * Forwards player events to a PlayerEventListener passed as an Object. A metadata event is wrapped
 * in a MetadataUpdate, and invoke pushes the model's current error.
 */
package unnamed;

public final class ForwardingCallbacks
    implements EventCallback, Invokable
{
    public final PlaybackModel viewModel;

    /**
     * Create the player callbacks.
     *
     * @param model The model whose state is forwarded.
     */
    public ForwardingCallbacks(PlaybackModel model)
    {
        super();
        viewModel = model;
    }

    @Override
    public void onEvent(Object target, MetadataEvent metadata)
    {
        ((PlayerEventListener) target).onMetadataChanged(new MetadataUpdate(metadata));
    }

    @Override
    public void invoke(Object closed)
    {
        PlayerEventListener player = (PlayerEventListener) closed;

        // The error is read from the model at call time, so each listener receives the value
        // current when it is invoked.
        player.onErrorChanged(viewModel.error);
    }
}
