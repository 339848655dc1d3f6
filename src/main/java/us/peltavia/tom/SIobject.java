package us.peltavia.tom;

/**
 * A key and its count, ordered highest count first, then by key.
 */
public class SIobject implements Comparable<SIobject>
{
    public String key;
    public int value;

    public SIobject(String key, int value)
    {
        this.key = key;
        this.value = value;
    }

    public int compareTo(SIobject other)
    {
        if (value != other.value) return Integer.compare(other.value, value);
        return key.compareTo(other.key);
    }
}
