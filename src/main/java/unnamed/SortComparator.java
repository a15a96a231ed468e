/*
 * One Comparator class whose mode, fixed at construction, selects the ordering that compare
 * applies. Each mode casts both arguments to the type it expects, so an instance must only be used
 * on elements of that type. A mode without its own case, such as 16, falls to the default, which
 * orders Map entries by String key. Mode 4 builds further instances with modes 8 to 13 for its
 * nested comparisons.
 */
package unnamed;

import androidx.media3.common.Format;

import com.google.common.collect.ComparisonChain;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class SortComparator implements Comparator {
	public final int mode;
	
	public SortComparator(final int mode) {
		this.mode = mode;
	}
	
	@Override
	public final int compare(final Object o, final Object o2) {
		switch (mode) {
			
			default: {
				final Map.Entry<String,String> lhs = (Map.Entry<String,String>)o;
				final Map.Entry<String,String> rhs = (Map.Entry<String,String>)o2;
				return lhs.getKey().compareTo(rhs.getKey());
			}
			
			case 0: {
				final byte[] lhs = (byte[])o;
				final byte[] rhs = (byte[])o2;
				// Shorter arrays sort first regardless of content, so [5] comes before [0, 0].
				// Arrays of equal length compare byte by byte as signed values, so [-1] comes
				// before [1].
				if (lhs.length == rhs.length) {
					for (int i = 0; i < lhs.length; ++i) {
						final byte b1 = lhs[i];
						final byte b2 = rhs[i];
						if (b1 != b2) {
							return b1 - b2;
						}
					}
					return 0;
				}
				return lhs.length - rhs.length;
			}
			case 1: {
				final RankedItem lhs = (RankedItem)o;
				final RankedItem rhs = (RankedItem)o2;
				// Sorts by rank ascending and breaks ties by name.
				final int i = Integer.compare(lhs.rank, rhs.rank);
				if (i == 0) {
					return lhs.name.compareTo(rhs.name);
				}
				return i;
			}
			case 2: {
				final Format lhs = (Format)o;
				final Format rhs = (Format)o2;
				// Reversed, so higher bitrates come first.
				return rhs.bitrate - lhs.bitrate;
			}
			case 3: {
				final List lhs = (List)o;
				final List rhs = (List)o2;
				// Compares each list by its largest ComparableItem; an empty list makes
				// Collections.max throw NoSuchElementException.
				return ((ComparableItem)Collections.max(lhs)).compareWith((ComparableItem)Collections.max(rhs));
			}
			case 4: {
				final List lhs = (List)o;
				final List rhs = (List)o2;
				// Lists are compared first by their top candidate by priority, then by size, then
				// by their top candidate by name. Modes 8 to 10 all call compareByPriority and
				// modes 11 to 13 all call compareByName.
				final Candidate lhsMax = (Candidate)Collections.max(lhs, new SortComparator(8));
				final Candidate rhsMax = (Candidate)Collections.max(rhs, new SortComparator(9));
				return ComparisonChain.start().compare(lhsMax, rhsMax, new SortComparator(10))
						.compare(lhs.size(), rhs.size())
						.compare((Candidate)Collections.max(lhs, new SortComparator(11)), (Candidate)Collections.max(rhs, new SortComparator(12)), new SortComparator(13))
						.result();
			} 
			case 5: {
				final List lhs = (List)o;
				final List rhs = (List)o2;
				// Only the first element of each list is compared, so an empty list throws
				// IndexOutOfBoundsException. Mode 6 below works the same way with sortOrder.
				return ((ItemKey)lhs.get(0)).compareWith((ItemKey)rhs.get(0));
			}
			case 6: {
				final List lhs = (List)o;
				final List rhs = (List)o2;
				final ListEntry lhsEntry = (ListEntry)lhs.get(0);
				final ListEntry rhsEntry = (ListEntry)rhs.get(0);
				return Integer.compare(lhsEntry.sortOrder, rhsEntry.sortOrder);
			}
			case 7: {
				final Integer lhs = (Integer)o;
				final Integer rhs = (Integer)o2;
				// -1 sorts before every other value
				if (lhs.intValue() == -1) {
					return rhs.intValue() != -1 ? -1 : 0;
				}
				if (rhs.intValue() == -1) {
					return 1;
				}
				return lhs.intValue() - rhs.intValue();
			}
			case 8: {
				return Candidate.compareByPriority((Candidate)o, (Candidate)o2);
			}
			case 9: {
				return Candidate.compareByPriority((Candidate)o, (Candidate)o2);
			}
			case 10: {
				return Candidate.compareByPriority((Candidate)o, (Candidate)o2);
			}
			case 11: {
				return Candidate.compareByName((Candidate)o, (Candidate)o2);
			}
			case 12: {
				return Candidate.compareByName((Candidate)o, (Candidate)o2);
			}
			case 13: {
				return Candidate.compareByName((Candidate)o, (Candidate)o2);
			}
			case 14: {
				final WeightedItem l = (WeightedItem)o;
				final WeightedItem r = (WeightedItem)o2;
				// Sorts by position ascending. Mode 15 sorts by weight through Float.compare,
				// which places NaN after every other value.
				return l.position - r.position;
			}
			case 15: {
				final WeightedItem l = (WeightedItem)o;
				final WeightedItem r = (WeightedItem)o2;
				return Float.compare(l.weight, r.weight);
			}
			case 17: {
				final CountedItem l = (CountedItem)o;
				final CountedItem r = (CountedItem)o2;
				// Arguments are swapped, so higher counts come first.
				return Integer.compare(r.count, l.count);
			}
			case 18: {
				final WrappedItem l = (WrappedItem)o;
				final WrappedItem r = (WrappedItem)o2;
				return Integer.compare(l.item.count, r.item.count);
			}
			case 19: {
				final TimedItem l = (TimedItem)o;
				final TimedItem r = (TimedItem)o2;
				return Long.compare(l.timestamp, r.timestamp);
			}
			case 20: {
				final NamedItem lhs = (NamedItem)o;
				final NamedItem rhs = (NamedItem)o2;
				// Sorts by priority descending, then title, then subtitle, both ascending. For
				// example, priority 2 "B" comes before priority 1 "A".
				final int i = Integer.compare(rhs.priority, lhs.priority);
				if (i == 0) {
					final int j = lhs.title.compareTo(rhs.title);
					if (j == 0) {
						return lhs.subtitle.compareTo(rhs.subtitle);
					}
					return j;
				}
				return i;
			}
			case 21: {
				final NamedItem lhs = (NamedItem)o;
				final NamedItem rhs = (NamedItem)o2;
				// Everything here is descending: order, then title, then subtitle.
				final int i = Integer.compare(rhs.order, lhs.order);
				if (i == 0) {
					final int j = rhs.title.compareTo(lhs.title);
					if (j == 0) {
						return rhs.subtitle.compareTo(lhs.subtitle);
					}
					return j;
				}
				return i;
			}
			case 22: {
				final File lhs = (File)o;
				final File rhs = (File)o2;
				// Newest files come first. lastModified returns 0 for a file that does not exist,
				// so such files sort last.
				return Long.compare(rhs.lastModified(), lhs.lastModified());
			}
			case 23: {
				final NamedSortable lhs = (NamedSortable)o;
				final NamedSortable rhs = (NamedSortable)o2;
				return lhs.name.compareTo(rhs.name);
			}
			case 24: {
				final File lhs = (File)o;
				final File rhs = (File)o2;
				// Sorts file names in reverse alphabetical order.
				return rhs.getName().compareTo(lhs.getName());
			}
			case 25: {
				final File lhs = (File)o;
				final File rhs = (File)o2;
				// Compares only the first FileNames.PREFIX_LENGTH characters of each name; a
				// shorter name throws StringIndexOutOfBoundsException.
				final String lhsPrefix = lhs.getName().substring(0, FileNames.PREFIX_LENGTH);
				final String rhsPrefix = rhs.getName().substring(0, FileNames.PREFIX_LENGTH);
				return lhsPrefix.compareTo(rhsPrefix);
			}
		}
	}
}
