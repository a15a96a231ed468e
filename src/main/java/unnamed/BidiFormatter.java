/*
 * Adds Unicode directional marks and embeddings around text so it displays correctly inside a
 * paragraph of a given base direction. getEntryDirection and getExitDirection scan the text
 * forward or backward through a DirectionScanner, tracking how deep it sits in explicit
 * embeddings, to find the direction that governs its start or end. unicodeWrap combines those
 * results with a caller-supplied DirectionHeuristic. It picks an LRM or RLM to place before and
 * after the text and, when the text direction differs from the context, wraps it in an LRE or RLE
 * plus a PDF. Two shared instances cover LTR and RTL contexts with the default flags.
 */
package unnamed;

import android.text.SpannableStringBuilder;

public final class BidiFormatter
{

    /**
     * Bit tested in unicodeWrap to decide whether a leading mark is added; both shared instances
     * set it, so they emit marks on both sides.
     */
    private static final int DEFAULT_FLAGS = 2;
    public static final BidiFormatter DEFAULT_LTR_INSTANCE;
    public static final BidiFormatter DEFAULT_RTL_INSTANCE;
    private static final DirectionHeuristic DEFAULT_TEXT_DIRECTION_HEURISTIC = DirectionHeuristics.DEFAULT;
    /**
     * Result codes of the two direction scans: negative for left-to-right, positive for
     * right-to-left, zero when no strong character decides.
     */
    private static final int DIR_LTR = -1;
    private static final int DIR_RTL = 1;
    private static final int DIR_UNKNOWN = 0;
    private static final String EMPTY_STRING = "";
    public static final String LRM_STRING;
    private static final char LRM_CHAR = '\u200e';
    public static final String RLM_STRING;
    private static final char RLM_CHAR = '\u200f';
    public final int mFlags;
    public final boolean mIsRtlContext;
    public final DirectionHeuristic mTextDirectionHeuristic;

    /**
     * Scans forward, counting embedding depth, and returns at once when a strong character appears
     * at depth 0. A non-skipped character inside an embedding instead stops the scan, and the
     * answer comes from the embedding that encloses it. For example "abc" gives DIR_LTR on 'a'.
     * U+202B, "abc", U+202C opens an RTL embedding, so 'a' sits at depth 1 and DIR_RTL is
     * returned. Text of only digits gives DIR_UNKNOWN, because digits at depth 0 leave
     * firstNonEmptyLevel at 0.
     */
    public static int getEntryDirection(CharSequence str)
    {
        DirectionScanner scanner = new DirectionScanner(str);
        scanner.index = 0;
        // Stays 0 while only depth-0 neutrals have been seen; any nonzero value ends the forward
        // loop.
        int firstNonEmptyLevel = 0;
        // Direction of the most recently opened embedding, cleared by a PDF so that a closed
        // embedding cannot decide the result.
        int levelDirection = 0;
        int level = 0;

        while (true)
        {
            int index = scanner.index;

            if (index < scanner.length && firstNonEmptyLevel == 0)
            {
                CharSequence text = scanner.text;
                byte directionality;

                if (Character.isHighSurrogate(scanner.lastChar = text.charAt(index)))
                {
                    int codePoint = Character.codePointAt(text, scanner.index);

                    scanner.index += Character.charCount(codePoint);
                    directionality = Character.getDirectionality(codePoint);
                }
                else
                {
                    scanner.index++;
                    char lastChar = scanner.lastChar;

                    // Characters below U+0700 are looked up in the cache.
                    if (lastChar < '\u0700')
                    {
                        directionality = DirectionScanner.DIRECTIONALITY_CACHE[lastChar];
                    }
                    else
                    {
                        directionality = Character.getDirectionality(lastChar);
                    }
                }

                // Values are Character.DIRECTIONALITY_* constants: 0 is left-to-right, 1 and 2 are
                // right-to-left and Arabic, 9 is a boundary neutral that is skipped, 14 to 17 open
                // an embedding or override, and 18 pops one.
                if (directionality != 0)
                {
                    if (directionality != 1 && directionality != 2)
                    {
                        if (directionality == 9)
                        {
                            continue;
                        }
                        switch (directionality)
                        {
                            case 14:
                            case 15:
                                level++;
                                levelDirection = DIR_LTR;
                                continue;
                            case 16:
                            case 17:
                                level++;
                                levelDirection = DIR_RTL;
                                continue;
                            case 18:
                                level--;
                                levelDirection = DIR_UNKNOWN;
                                continue;
                            default:
                                break;
                        }
                    }
                    else if (level == 0)
                    {
                        return DIR_RTL;
                    }
                }
                else if (level == 0)
                {
                    break;
                }
                // Reached by a strong character inside an embedding or by any other class; at
                // depth 0 this assigns 0, so the scan goes on.
                firstNonEmptyLevel = level;
                continue;
            }

            // Nothing but depth-0 neutrals, or empty text, leaves the direction undecided.
            if (firstNonEmptyLevel == 0)
            {
                return DIR_UNKNOWN;
            }
            if (levelDirection != 0)
            {
                return levelDirection;
            }
            // levelDirection was cleared by a PDF, so the scan walks back to the initiator that
            // opened firstNonEmptyLevel; PDFs deepen the count and initiators at other depths
            // reduce it. Example: RLE, LRE, PDF, 'a' stops on 'a' at depth 1, and walking back
            // passes the PDF and the LRE (depth 2) before the RLE matches depth 1, giving DIR_RTL.
            while (scanner.index > 0)
            {
                switch (scanner.previousDirectionality())
                {
                    case 14:
                    case 15:
                        if (firstNonEmptyLevel == level)
                        {
                            return DIR_LTR;
                        }
                        break;
                    case 16:
                    case 17:
                        if (firstNonEmptyLevel == level)
                        {
                            return DIR_RTL;
                        }
                        break;
                    case 18:
                        level++;
                        continue;
                    default:
                        continue;
                }
                level--;
            }
            return DIR_UNKNOWN;
        }
        // A left-to-right character at the outermost level.
        return DIR_LTR;
    }

    /**
     * Scans backward from the end, so a PDF raises the depth and an initiator lowers it. A strong
     * character at depth 0 returns its own direction. Otherwise the first non-skipped character
     * fixes lastNonEmptyLevel, and the initiator met at that depth decides. Example: "abc", RLE,
     * Hebrew letter, PDF: the PDF makes depth 1, the letter fixes lastNonEmptyLevel at 1, and the
     * RLE at depth 1 returns DIR_RTL. Empty text returns DIR_UNKNOWN.
     */
    public static int getExitDirection(CharSequence str)
    {
        DirectionScanner scanner = new DirectionScanner(str);
        scanner.index = scanner.length;
        int lastNonEmptyLevel = 0;

        outer:
        while (true)
        {
            // Restarting the outer loop reloads level from lastNonEmptyLevel, which was just set
            // to the same value, so the depth count carries over.
            int level = lastNonEmptyLevel;

            while (scanner.index > 0)
            {
                byte directionality = scanner.previousDirectionality();

                if (directionality != 0)
                {
                    if (directionality != 1 && directionality != 2)
                    {
                        if (directionality == 9)
                        {
                            continue;
                        }
                        switch (directionality)
                        {
                            case 14:
                            case 15:
                                if (lastNonEmptyLevel == level)
                                {
                                    return DIR_LTR;
                                }
                                level--;
                                continue;
                            case 16:
                            case 17:
                                if (lastNonEmptyLevel == level)
                                {
                                    return DIR_RTL;
                                }
                                level--;
                                continue;
                            case 18:
                                level++;
                                continue;
                            default:
                                // Depth-0 neutrals leave lastNonEmptyLevel at 0, so scanning
                                // continues toward the start.
                                if (lastNonEmptyLevel == 0)
                                {
                                    break;
                                }
                                continue;
                        }
                    }
                    else
                    {
                        if (level == 0)
                        {
                            return DIR_RTL;
                        }
                        if (lastNonEmptyLevel != 0)
                        {
                            continue;
                        }
                    }
                }
                else
                {
                    if (level == 0)
                    {
                        return DIR_LTR;
                    }
                    if (lastNonEmptyLevel != 0)
                    {
                        continue;
                    }
                }
                lastNonEmptyLevel = level;
                continue outer;
            }
            return DIR_UNKNOWN;
        }
    }

    /**
     * The passed heuristic, not mTextDirectionHeuristic, decides whether str is RTL; null text
     * returns null. Example in an LTR context with RTL Hebrew text: the entry and exit scans both
     * give DIR_RTL, so the result is LRM, RLE, text, PDF, LRM.
     */
    public SpannableStringBuilder unicodeWrap(CharSequence str, DirectionHeuristic heuristic)
    {
        if (str == null)
        {
            return null;
        }

        boolean isRtl = heuristic.isRtl(str, str.length());
        SpannableStringBuilder result = new SpannableStringBuilder();
        boolean linkRtl;

        if ((this.mFlags & DEFAULT_FLAGS) != 0)
        {
            linkRtl = (isRtl ? DirectionHeuristics.RTL : DirectionHeuristics.LTR).isRtl(str, str.length());
            // Short-circuit order means getEntryDirection runs only when linkRtl does not already
            // settle the choice of mark.
            result.append((!this.mIsRtlContext && (linkRtl || getEntryDirection(str) == DIR_RTL)) ? LRM_STRING : ((this.mIsRtlContext && (!linkRtl || getEntryDirection(str) == DIR_LTR)) ? RLM_STRING : EMPTY_STRING));
        }

        // An embedding is added only when the text direction differs from the context; matching
        // text is appended bare.
        if (isRtl != this.mIsRtlContext)
        {
            result.append(isRtl ? '\u202b' : '\u202a');
            result.append(str);
            result.append('\u202c');
        }
        else
        {
            result.append(str);
        }

        // The trailing mark is added whatever the flags are, using the exit direction so that
        // following text is not pulled into the direction of str.
        linkRtl = (isRtl ? DirectionHeuristics.RTL : DirectionHeuristics.LTR).isRtl(str, str.length());
        result.append((!this.mIsRtlContext && (linkRtl || getExitDirection(str) == DIR_RTL)) ? LRM_STRING : ((this.mIsRtlContext && (!linkRtl || getExitDirection(str) == DIR_LTR)) ? RLM_STRING : EMPTY_STRING));
        return result;
    }

    public BidiFormatter(boolean isRtlContext, int flags, DirectionHeuristic textDirectionHeuristic)
    {
        this.mIsRtlContext = isRtlContext;
        this.mFlags = flags;
        this.mTextDirectionHeuristic = textDirectionHeuristic;
    }

    /**
     * The mark strings are built before the instances; unicodeWrap reads them through these static
     * fields.
     */
    static
    {
        LRM_STRING = Character.toString(LRM_CHAR);
        RLM_STRING = Character.toString(RLM_CHAR);
        DEFAULT_LTR_INSTANCE = new BidiFormatter(false, DEFAULT_FLAGS, DEFAULT_TEXT_DIRECTION_HEURISTIC);
        DEFAULT_RTL_INSTANCE = new BidiFormatter(true, DEFAULT_FLAGS, DEFAULT_TEXT_DIRECTION_HEURISTIC);
    }
}
