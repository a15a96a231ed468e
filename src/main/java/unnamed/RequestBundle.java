/*
 * Groups a request key, payload and config in final fields. The constructor takes a BasicPayload
 * but stores it as a Payload.
 */
package unnamed;

public final class RequestBundle
{
	public final RequestKey key;
	public final Payload payload;
	public final RequestConfig config;

	public RequestBundle(RequestKey key, BasicPayload payload, RequestConfig config)
	{
		this.key = key;
		this.payload = payload;
		this.config = config;
	}
}
