package app.callerid;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Numbers for which no "unknown caller" aftercall screen is shown.
 */
public final class NoShowList implements Serializable {

    private final List<String> numbers;

    public NoShowList(Collection<String> numbers) {
        // Copies the collection, so later changes to the caller's collection do not reach this
        // list.
        this.numbers = new ArrayList<String>(numbers);
    }

    public List<String> getNumbers() {
        return numbers;
    }
}
