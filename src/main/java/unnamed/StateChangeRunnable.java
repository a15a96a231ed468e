/*
 * Applies a stored player state code to a PlayerService when run: 0 sets PLAYING on the service,
 * and every other value, 1 and 2 included, calls PlayerService.refreshState on it.
 */
package unnamed;

public final class StateChangeRunnable implements Runnable {
	public final int state;
	public final PlayerService service;

	public StateChangeRunnable(PlayerService service, int state) {
		this.state = state;
		this.service = service;
	}

	@Override
	public final void run() {
		int currentState = this.state;
		PlayerService playerService = this.service;
		switch (currentState) {
			case 0: {
				playerService.setState(PlaybackState.PLAYING);
				return;
			}
			case 1: {
				PlayerService.refreshState(playerService);
				return;
			}

			case 2: {
				PlayerService.refreshState(playerService);
				return;
			}
		}
		PlayerService.refreshState(playerService);
	}
}
