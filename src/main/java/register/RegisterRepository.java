package register;

import kotlinx.coroutines.flow.Flow;

/**
 * What the registration screen takes from the app when it is made: the API client, the config
 * and the options, and the flow of state updates (fourth) that the screen follows.
 */
public final class RegisterRepository {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Flow fourth;

    public RegisterRepository(final Object first, final Object second, final Object third, final Flow fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
