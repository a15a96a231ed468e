/*
 * Lists CPU architecture kinds and maps four Android ABI name strings to them; a name not in
 * ABI_BY_NAME gets null from the map.
 */
package unnamed;

import java.util.HashMap;

public enum CpuArchitecture {
    X86_32, X86_64, ARM_UNKNOWN, PPC, PPC64, ARMV6, ARMV7, UNKNOWN,ARMV7S, ARM64;
    public static final HashMap<String, CpuArchitecture> ABI_BY_NAME = new HashMap<String, CpuArchitecture>(4);

    static {
        ABI_BY_NAME.put("armeabi-v7a", ARMV7);
        ABI_BY_NAME.put("armeabi", ARMV6);
        ABI_BY_NAME.put("arm64-v8a", ARM64);
        ABI_BY_NAME.put("x86", X86_32);
    }
}
