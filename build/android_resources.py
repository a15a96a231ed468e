#!/usr/bin/env python3
"""Build step (generate-sources): the part of the Android build that Maven lacks.

1. Unpacks each AAR's classes.jar and libs/*.jar into target/classes (target/test-classes for
   test-scope AARs), since Maven puts no AAR on a class path.
2. Copies each AAR's res/ under target/aar-res and rewrites what Debian's aapt v1 can't read
   (see ../shared/PROJECT.md, "Build facts").
3. Runs aapt over the app's res (first) and the libraries' res: R for the app package and for
   `unnamed`, the resource package that Robolectric loads, and one R class per library package.

Usage: android_resources.py <target dir> <src/main dir>
"""
import os, re, shutil, subprocess, sys, zipfile

target, main = sys.argv[1], sys.argv[2]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.altarel.mobile.android.rbtplus"
work = os.path.join(target, "aar-res")
gen = os.path.join(target, "generated-sources", "r")


def unpack_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                with z.open(name) as jar, zipfile.ZipFile(jar) as j:
                    for entry in j.namelist():
                        if not entry.endswith("/") and not entry.startswith("META-INF/"):
                            j.extract(entry, dest)


def unpack_res(aar, dest):
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        for name in names:
            if name.startswith("res/") or name in ("R.txt", "AndroidManifest.xml"):
                z.extract(name, dest)
    return any(n.startswith("res/") and not n.endswith("/") for n in names)


# Rewrites for aapt v1 (API 29 framework, no aapt2-only constructs), applied to the copies only.
def rewrite(path, macros):
    text = open(path, encoding="utf-8").read()
    new = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], text)
    if "/layout" in path:
        new = re.sub(r"\"@id/", "\"@+id/", new)
    if "/values" in path:
        new = re.sub(r"<id (name=\"[^\"]+\")\s*/>", r'<item type="id" \1/>', new)
        new = re.sub(r"<attr format=\"[^\"]*\" (name=\"android:[^\"]+\")", r"<attr \1", new)
        new = re.sub(r"<macro [^>]*>.*?</macro>", "", new, flags=re.S)
        new = re.sub(r"<dimen name=\"([^\"]+)\">(-?[0-9.]+)%</dimen>", r'<item type="dimen" format="fraction" name="\1">\2%</item>', new)
    new = re.sub(r"@android:color/system_[a-z_0-9]+", "#ff808080", new)
    if new != text:
        open(path, "w", encoding="utf-8").write(new)


# Public framework attrs newer than API 29 that library resources name, with their ids in
# android-all 35's android.R: a small "android" package that aapt reads beside framework-res.
ANDROID_ATTRS = {"lStar": ("0x01010647", "float")}


# aapt's warnings on the stub's ids beyond API 29's attr table, and on overlays.
NOISE = re.compile(r"ResourceType W|Package not found for resource #0101|nothing matches overlay|^\s*$")


def android_stub():
    d = os.path.join(target, "android-stub")
    os.makedirs(os.path.join(d, "res", "values"), exist_ok=True)
    open(os.path.join(d, "AndroidManifest.xml"), "w").write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    lines = ["<resources>"]
    for name, (rid, fmt) in sorted(ANDROID_ATTRS.items()):
        lines.append(f'  <public type="attr" name="{name}" id="{rid}"/>')
        lines.append(f'  <attr name="{name}" format="{fmt}"/>')
    open(os.path.join(d, "res", "values", "public.xml"), "w").write("\n".join(lines + ["</resources>"]) + "\n")
    apk = os.path.join(d, "android-stub.apk")
    subprocess.run(["aapt", "package", "-f", "-x", "-M", os.path.join(d, "AndroidManifest.xml"),
                    "-S", os.path.join(d, "res"), "-F", apk], check=True)
    return apk


def package_of(manifest):
    return re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)


def main_():
    stamp = os.path.join(work, ".done")
    aars = sorted(f for f in os.listdir(os.path.join(target, "aars")) if f.endswith(".aar"))
    test_aars = set()
    test_dir = os.path.join(target, "aars-test")
    if os.path.isdir(test_dir):
        test_aars = set(f for f in os.listdir(test_dir) if f.endswith(".aar")) - set(aars)
    if not os.path.exists(stamp):
        shutil.rmtree(work, ignore_errors=True)
        os.makedirs(work)
        for aar in aars:
            unpack_classes(os.path.join(target, "aars", aar), os.path.join(target, "classes"))
            d = os.path.join(work, aar[:-4])
            if unpack_res(os.path.join(target, "aars", aar), d):
                xmls = [os.path.join(root, f) for root, _, files in os.walk(os.path.join(d, "res"))
                        for f in files if f.endswith(".xml")]
                macros = {}
                for x in xmls:
                    for name, value in re.findall(r"<macro name=\"([^\"]+)\">([^<]*)</macro>",
                                                  open(x, encoding="utf-8").read()):
                        macros[name] = value.strip()
                for x in xmls:
                    rewrite(x, macros)
        for aar in test_aars:
            unpack_classes(os.path.join(test_dir, aar), os.path.join(target, "test-classes"))
        open(stamp, "w").close()
    libs = [d for d in sorted(os.listdir(work)) if os.path.isdir(os.path.join(work, d, "res"))]
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(main, "AndroidManifest.xml"), "-I", FRAMEWORK, "-I", android_stub(),
           "-S", os.path.join(main, "res")]
    for d in libs:
        cmd += ["-S", os.path.join(work, d, "res")]
    cmd += ["-J", gen, "--extra-packages", "unnamed", "--output-text-symbols", target,
            "-F", os.path.join(target, "resources.ap_")]
    assets = os.path.join(main, "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    result = subprocess.run(cmd, capture_output=True, text=True)
    for line in (result.stdout + result.stderr).splitlines():
        if not NOISE.search(line):
            print(line, file=sys.stderr)
    if result.returncode:
        sys.exit("aapt failed")
    # One R class per library package, with the final ids of the merged table.
    ids = {}
    for line in open(os.path.join(target, "R.txt"), encoding="utf-8"):
        kind, typ, name, value = line.rstrip("\n").split(" ", 3)
        ids[(typ, name)] = (kind, value)
    for d in libs:
        rtxt = os.path.join(work, d, "R.txt")
        if not os.path.exists(rtxt):
            continue
        pkg = package_of(os.path.join(work, d, "AndroidManifest.xml"))
        if pkg == APP_PACKAGE:
            continue
        write_r(pkg, rtxt, ids)


def write_r(pkg, rtxt, ids):
    types = {}
    for line in open(rtxt, encoding="utf-8"):
        parts = line.rstrip("\n").split(" ", 3)
        if len(parts) == 4:
            types.setdefault(parts[1], []).append(parts[2])
    out = [f"package {pkg};", "public final class R {"]
    for typ, names in sorted(types.items()):
        out.append(f"  public static final class {typ} {{")
        for name in names:
            if (typ, name) in ids:
                kind, value = ids[(typ, name)]
                out.append(f"    public static final {kind} {name} = {value};")
        out.append("  }")
    out.append("}")
    path = os.path.join(gen, *pkg.split("."), "R.java")
    if os.path.exists(path):
        return
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w", encoding="utf-8").write("\n".join(out) + "\n")


main_()
