#!/usr/bin/env python3
"""The Android half of the build, run by Maven in the initialize phase.

Usage: android.py TARGET_DIR

1. Unpacks each AAR that Maven copied to TARGET/aar-files: its classes.jar (and libs/*.jar) into
   TARGET/aar-classes, then into TARGET/classes, so that javac, kotlinc and the tests see them.
   The classes of the Compose AARs served only at 1.7 and 1.8 get their calls fitted to the
   Compose 1.6.0 runtime (build/compose17.py).
2. Writes src/main/res plus values/public.xml into TARGET/res/app. public.xml pins each resource
   that src/main/res defines at the id that app/resources2 gives it.
3. Runs Debian's aapt over the app's resources and the AARs' ones (their res/ lightly adapted to
   what aapt 1 and the API 29 framework understand), giving TARGET/resources.ap_, app.R and an R class
   for each AAR's package with the symbols of that AAR's R.txt.
4. Writes Robolectric's com/android/tools/test_config.properties into TARGET/classes.
Before aapt, each city's base address database is made from src/main/sql/addresses.sql into
TARGET/assets/db/<city id>, the assets that aapt packs.
"""
import glob
import hashlib
import os
import re
import shutil
import sqlite3
import struct
import subprocess
import sys
import zipfile

import compose17

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[1])
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src/main/res")
IDS = os.path.join(ROOT, "src/main/java/app/resources2")
R_SOURCES = os.path.join(TARGET, "generated-sources/r")
ASSETS = os.path.join(TARGET, "assets")
ADDRESS_SCHEMA = os.path.join(ROOT, "src/main/sql/addresses.sql")
# The cities whose base address database the app carries: the ride server's (its stand-in's regions).
ADDRESS_CITIES = range(1, 7)

# app/resources2 class -> resource type
ID_CLASSES = {
    "ArrayIds": "array", "AttrIds": "attr", "BoolIds": "bool", "ColorRes": "color",
    "Dimens": "dimen", "DrawableIds": "drawable", "FontIds": "font", "IntegerResources": "integer",
    "LayoutIds": "layout", "PluralIds": "plurals", "StringResources": "string",
    "StyleIds": "style", "ViewIds": "id",
}


# Other classes of the code that hold resource ids: their path below the source root -> type.
OTHER_ID_CLASSES = {
    "app/camera2/ColorRes.java": "color", "app/camera2/DimenRes.java": "dimen",
    "app/camera2/DrawableRes.java": "drawable", "app/camera2/IdRes.java": "id",
    "app/camera2/LayoutRes.java": "layout", "app/camera2/StringRes.java": "string",
    "app/resources/UpdateServerStrings.java": "string",
}
SOURCE_ROOTS = [os.path.join(ROOT, "src/main/java"), os.path.join(ROOT, "pending/src/main/java")]

# aapt 1 puts the attr type first (0x01), while the code pins attrs at 0x7f04: aapt is given them
# at 0x7f01, and the apk and R are then rewritten with the type ids 0x01 and 0x04 swapped.
ATTR_TYPE, AAPT_ATTR_TYPE = 0x04, 0x01


def newer(src, dst):
    return not os.path.exists(dst) or os.path.getmtime(src) > os.path.getmtime(dst)


def unpack_aars():
    """Returns {aar name: unpacked folder}."""
    aars = {}
    classes = os.path.join(TARGET, "aar-classes")
    changed = False
    # The classes are unpacked again from all AARs when their folder is missing or an AAR went away.
    present = {os.path.basename(a)[:-4] for a in glob.glob(os.path.join(TARGET, "aar-files", "*.aar"))}
    unpacked = {os.path.basename(s)[:-len(".unpacked")] for s in glob.glob(os.path.join(TARGET, "aars", "*.unpacked"))}
    if not os.path.isdir(classes) or unpacked - present:
        shutil.rmtree(classes, ignore_errors=True)
        shutil.rmtree(os.path.join(TARGET, "aars"), ignore_errors=True)
    for aar in sorted(glob.glob(os.path.join(TARGET, "aar-files", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(TARGET, "aars", name)
        aars[name] = out
        stamp = out + ".unpacked"
        if not newer(aar, stamp):
            continue
        changed = True
        shutil.rmtree(out, ignore_errors=True)
        os.makedirs(out)
        with zipfile.ZipFile(aar) as z:
            for entry in z.namelist():
                if (entry in ("AndroidManifest.xml", "R.txt", "classes.jar")
                        or entry.startswith("res/") or re.match(r"libs/[^/]+\.jar$", entry)):
                    z.extract(entry, out)
        for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for entry in z.namelist():
                        if entry.endswith("/") or entry.upper() == "META-INF/MANIFEST.MF":
                            continue
                        z.extract(entry, classes)
        open(stamp, "w").close()
    output = os.path.join(TARGET, "classes")
    if changed or not os.path.isdir(output):
        shutil.copytree(classes, output, dirs_exist_ok=True)
    adapt_compose17(aars, classes, output, changed)
    return aars


def adapt_compose17(aars, classes, output, changed):
    """Rewrites the calls of the Compose 1.7 and 1.8 AARs that Compose 1.6.0 names otherwise
    (build/compose17.py), in aar-classes and in the classes folder."""
    done = os.path.join(TARGET, "aars", "compose17.done")
    # The stamp holds the rules' digest: rules changed since are applied to the classes too.
    rules = hashlib.sha1(open(compose17.__file__, "rb").read()).hexdigest()
    if os.path.exists(done) and not changed and open(done).read() == rules:
        return
    for name, folder in aars.items():
        if not name.startswith(("material-android-1.7", "animation-graphics-android-1.8")):
            continue
        with zipfile.ZipFile(os.path.join(folder, "classes.jar")) as z:
            entries = [e for e in z.namelist() if e.endswith(".class")]
        for entry in entries:
            path = os.path.join(classes, entry)
            data = compose17.rewrite(open(path, "rb").read())
            if data is None:
                continue
            for root in (classes, output):
                with open(os.path.join(root, entry), "wb") as f:
                    f.write(data)
    with open(done, "w") as f:
        f.write(rules)


def package_of(manifest):
    text = open(manifest, encoding="utf-8").read()
    return re.search(r'package="([^"]+)"', text).group(1)


def pinned_ids():
    """{(type, name): id} from the app/resources2 classes."""
    ids = {}
    paths = [(p, ID_CLASSES.get(os.path.basename(p).split(".")[0])) for p in glob.glob(os.path.join(IDS, "*.java"))]
    for rel, rtype in OTHER_ID_CLASSES.items():
        paths += [(os.path.join(root, rel), rtype) for root in SOURCE_ROOTS if os.path.exists(os.path.join(root, rel))]
    for path, rtype in paths:
        if rtype is None:
            continue
        for name, value in re.findall(r"static\s+int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;",
                                      open(path, encoding="utf-8").read()):
            value = int(value, 0)
            # StyleIds also holds the sounds that SoundPlayCoroutine plays, under 0x7f13.
            if rtype == "attr":
                value = (value & 0xff00ffff) | (AAPT_ATTR_TYPE << 16)
            ids[("raw" if rtype == "style" and value >> 16 == 0x7f13 else rtype, name)] = value
    return ids


VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "bool": "bool",
              "integer": "integer", "plurals": "plurals", "style": "style", "attr": "attr",
              "string-array": "array", "integer-array": "array", "array": "array"}


def defined_resources(res):
    """(type, name) of each resource that a res folder defines."""
    found = set()
    for folder in os.listdir(res):
        rtype = folder.split("-")[0]
        for path in glob.glob(os.path.join(res, folder, "*")):
            if rtype != "values":
                found.add((rtype, os.path.basename(path).split(".")[0]))
            text = open(path, encoding="utf-8", errors="replace").read() if path.endswith(".xml") else ""
            if rtype == "values":
                for tag, name in re.findall(r"<([\w-]+)\s[^>]*?name=\"([^\"]+)\"", text):
                    if tag == "item":
                        m = re.search(r'<item\s[^>]*name="%s"[^>]*type="(\w+)"' % re.escape(name), text)
                        if m:
                            found.add((m.group(1), name))
                    elif tag in VALUE_TAGS:
                        found.add((VALUE_TAGS[tag], name.replace(".", "_")
                                   if VALUE_TAGS[tag] == "style" else name))
                    elif tag == "declare-styleable":
                        pass
            for name in re.findall(r'@\+id/(\w+)', text):
                found.add(("id", name))
            for name in re.findall(r'<attr\s+name="(\w+)"\s+format', text):
                found.add(("attr", name))
    return found


def write_app_res():
    out = os.path.join(TARGET, "res", "app")
    shutil.rmtree(out, ignore_errors=True)
    if os.path.isdir(APP_RES):
        shutil.copytree(APP_RES, out)
    os.makedirs(os.path.join(out, "values"), exist_ok=True)
    # aapt 1 pins only the ids that values declare: declare there each @+id of the layouts too.
    declared = set()
    for path in glob.glob(os.path.join(out, "values*", "*.xml")):
        text = open(path, encoding="utf-8").read()
        declared.update(re.findall(r'<item\s+type="id"\s+name="(\w+)"', text))
        declared.update(re.findall(r'<item\s+name="(\w+)"\s+type="id"', text))
    used = set()
    for path in glob.glob(os.path.join(out, "*", "*.xml")):
        used.update(re.findall(r'@\+id/(\w+)', open(path, encoding="utf-8", errors="replace").read()))
    with open(os.path.join(out, "values", "layout_ids.xml"), "w") as f:
        f.write("<resources>\n%s</resources>\n" % "".join(
            '  <item type="id" name="%s"/>\n' % i for i in sorted(used - declared)))
    defined = defined_resources(out)
    ids = pinned_ids()
    # Style names in the ids hold '_' where the resource has '.'.
    style_names = {}
    for path in glob.glob(os.path.join(out, "values*", "*.xml")):
        for name in re.findall(r'<style\s+name="([^"]+)"', open(path, encoding="utf-8").read()):
            style_names[name.replace(".", "_")] = name
    lines = ['<?xml version="1.0" encoding="utf-8"?>', "<resources>"]
    for (rtype, name), value in sorted(ids.items(), key=lambda kv: kv[1]):
        if (rtype, name) in defined:
            real = style_names.get(name, name) if rtype == "style" else name
            lines.append('  <public type="%s" name="%s" id="0x%08x" />' % (rtype, real, value))
    lines.append("</resources>")
    open(os.path.join(out, "values", "public.xml"), "w").write("\n".join(lines) + "\n")
    return out


# What aapt 1 with the API 29 framework can't read in the AARs' resources.
NEWER_ATTRS = ("lStar", "fontVariationSettings", "ttcIndex", "windowSplashScreen",
               "dialogCornerRadius", "windowLayoutInDisplayCutoutMode")


def dedupe_attrs(match):
    seen = set()

    def once(attr):
        name = attr.group(1)
        if name in seen:
            return ""
        seen.add(name)
        return attr.group(0)
    return re.sub(r'\s*<attr name="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', once, match.group(0), flags=re.S)


def adapt_aar_res(name, src):
    out = os.path.join(TARGET, "res", name)
    stamp = out + ".adapted"
    if os.path.exists(stamp) and not newer(src, stamp):
        return out
    shutil.rmtree(out, ignore_errors=True)
    shutil.copytree(src, out)
    macros = {}
    for path in glob.glob(os.path.join(out, "values*", "*.xml")):
        text = open(path, encoding="utf-8").read()
        for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', text, re.S):
            macros[m.group(1)] = m.group(2).strip()
    for path in glob.glob(os.path.join(out, "*", "*.xml")):
        text = open(path, encoding="utf-8").read()
        fixed = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', "", text, flags=re.S)
        for _ in range(3):
            fixed = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), fixed)
        fixed = re.sub(r"<id (name=\"[^\"]+\")\s*/>", r'<item type="id" \1/>', fixed)
        fixed = re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe_attrs, fixed, flags=re.S)
        fixed = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', fixed)
        fixed = re.sub(r'<attr format="[^"]*" (name="android:)', r"<attr \1", fixed)
        for attr in NEWER_ATTRS:
            fixed = re.sub(r'\s*<item name="android:%s"[^>]*>[^<]*</item>' % attr, "", fixed)
            fixed = re.sub(r'\s*<attr name="android:%s"[^>]*/>' % attr, "", fixed)
            fixed = re.sub(r'\s*android:%s="[^"]*"' % attr, "", fixed)
        if fixed != text:
            open(path, "w", encoding="utf-8").write(fixed)
    ids = set()
    for path in glob.glob(os.path.join(out, "*", "*.xml")):
        ids.update(re.findall(r'"@id/([\w.]+)"', open(path, encoding="utf-8").read()))
    with open(os.path.join(out, "values", "referenced_ids.xml") if os.path.isdir(os.path.join(out, "values"))
              else _mkvalues(out), "w") as f:
        f.write("<resources>\n%s</resources>\n" % "".join('  <item type="id" name="%s"/>\n' % i for i in sorted(ids)))
    open(stamp, "w").close()
    return out


def _mkvalues(out):
    os.makedirs(os.path.join(out, "values"))
    return os.path.join(out, "values", "referenced_ids.xml")


def swap_id(value):
    """The id with the app package's types AAPT_ATTR_TYPE and ATTR_TYPE swapped."""
    if value >> 24 != 0x7f:
        return value
    t = (value >> 16) & 0xff
    t = ATTR_TYPE if t == AAPT_ATTR_TYPE else AAPT_ATTR_TYPE if t == ATTR_TYPE else t
    return (value & 0xff00ffff) | (t << 16)


def swap_ids_in_text(text):
    return re.sub(r"0x7f[0-9a-f]{6}", lambda m: "0x%08x" % swap_id(int(m.group(0), 16)), text)


REFERENCE_TYPES = (0x01, 0x02, 0x07, 0x08)  # Res_value: reference, attribute, dynamic reference/attribute


def swap_value(buf, pos):
    """A Res_value (size, res0, dataType, data) at pos."""
    if buf[pos + 3] in REFERENCE_TYPES:
        struct.pack_into("<I", buf, pos + 4, swap_id(struct.unpack_from("<I", buf, pos + 4)[0]))


def swap_ref(buf, pos):
    struct.pack_into("<I", buf, pos, swap_id(struct.unpack_from("<I", buf, pos)[0]))


def swap_types_in_arsc(buf):
    header_size, size = struct.unpack_from("<HI", buf, 2)
    pos = header_size
    while pos < size:
        ctype, chead, csize = struct.unpack_from("<HHI", buf, pos)
        if ctype == 0x0200:  # package
            swap_types_in_package(buf, pos, chead, csize)
        pos += csize


def swap_types_in_package(buf, start, head, size):
    type_strings = struct.unpack_from("<I", buf, start + 268)[0]
    # The type names: the i-th string of the pool names type i + 1; swap the two offsets.
    pool = start + type_strings
    offsets = pool + struct.unpack_from("<H", buf, pool + 2)[0]
    a, b = offsets + 4 * (AAPT_ATTR_TYPE - 1), offsets + 4 * (ATTR_TYPE - 1)
    va, vb = struct.unpack_from("<I", buf, a)[0], struct.unpack_from("<I", buf, b)[0]
    struct.pack_into("<I", buf, a, vb)
    struct.pack_into("<I", buf, b, va)
    pos = start + head
    while pos < start + size:
        ctype, chead, csize = struct.unpack_from("<HHI", buf, pos)
        if ctype in (0x0201, 0x0202):  # type, typeSpec: their id byte
            t = buf[pos + 8]
            buf[pos + 8] = ATTR_TYPE if t == AAPT_ATTR_TYPE else AAPT_ATTR_TYPE if t == ATTR_TYPE else t
        if ctype == 0x0201:
            count, entries = struct.unpack_from("<II", buf, pos + 12)
            for i in range(count):
                off = struct.unpack_from("<I", buf, pos + chead + 4 * i)[0]
                if off == 0xFFFFFFFF:
                    continue
                entry = pos + entries + off
                esize, flags = struct.unpack_from("<HH", buf, entry)
                if flags & 0x0001:  # a bag: parent, count, then (name, value) maps
                    swap_ref(buf, entry + 8)
                    n = struct.unpack_from("<I", buf, entry + 12)[0]
                    m = entry + esize
                    for _ in range(n):
                        swap_ref(buf, m)
                        swap_value(buf, m + 4)
                        m += 12
                else:
                    swap_value(buf, entry + esize)
        pos += csize


def swap_types_in_xml(buf):
    pos = struct.unpack_from("<H", buf, 2)[0]
    while pos < len(buf):
        ctype, chead, csize = struct.unpack_from("<HHI", buf, pos)
        if ctype == 0x0180:  # resource map: the attribute names' ids
            for p in range(pos + chead, pos + csize, 4):
                swap_ref(buf, p)
        elif ctype == 0x0102:  # start element: its attributes' typed values
            ext = pos + chead
            attr_start, attr_size, attr_count = struct.unpack_from("<HHH", buf, ext + 8)
            for i in range(attr_count):
                swap_value(buf, ext + attr_start + i * attr_size + 12)
        pos += csize


def swap_types_in_apk(apk):
    """Gives the attr type the id that the code pins (see ATTR_TYPE)."""
    tmp = apk + ".tmp"
    with zipfile.ZipFile(apk) as src, zipfile.ZipFile(tmp, "w") as dst:
        for info in src.infolist():
            data = bytearray(src.read(info))
            if info.filename == "resources.arsc":
                swap_types_in_arsc(data)
            elif info.filename.endswith(".xml") and data[:2] == b"\x03\x00":
                swap_types_in_xml(data)
            dst.writestr(info, bytes(data))
    os.replace(tmp, apk)


def write_r_class(package, symbols, path, final):
    """symbols: list of (kind, type, name, value) from an R.txt."""
    by_type = {}
    for kind, rtype, name, value in symbols:
        by_type.setdefault(rtype, []).append((kind, name, value))
    mod = "public static final" if final else "public static"
    lines = ["/* Made by build/android.py from aapt's symbols. */", "package %s;" % package, "",
             "public final class R {"]
    for rtype in sorted(by_type):
        lines.append("  public static final class %s {" % rtype)
        for kind, name, value in by_type[rtype]:
            if kind == "int[]":
                lines.append("    %s int[] %s = %s;" % (mod, name, value.replace("{", "{ ").replace("}", " }")))
            else:
                lines.append("    %s int %s = %s;" % (mod, name, value))
        lines.append("  }")
    lines.append("}")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w").write("\n".join(lines) + "\n")


def read_symbols(path):
    out = []
    for line in open(path, encoding="utf-8"):
        parts = line.strip().split(" ", 3)
        if len(parts) == 4:
            out.append(tuple(parts))
    return out


def write_address_databases():
    """The asset db/<city id> of each city: an empty address database of addresses.sql's tables."""
    folder = os.path.join(ASSETS, "db")
    os.makedirs(folder, exist_ok=True)
    schema = open(ADDRESS_SCHEMA).read()
    for city in ADDRESS_CITIES:
        path = os.path.join(folder, str(city))
        if os.path.exists(path):
            os.remove(path)
        db = sqlite3.connect(path)
        db.executescript(schema)
        db.close()


def run_aapt(aars):
    app_res = write_app_res()
    res_dirs = [app_res]
    packages = {}
    for name, folder in sorted(aars.items()):
        manifest = os.path.join(folder, "AndroidManifest.xml")
        if not os.path.exists(manifest):
            continue
        packages[name] = package_of(manifest)
        res = os.path.join(folder, "res")
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(adapt_aar_res(name, res))
    symbols_dir = os.path.join(TARGET, "aapt")
    shutil.rmtree(symbols_dir, ignore_errors=True)
    os.makedirs(symbols_dir)
    cmd = ["aapt", "package", "-f", "-M", MANIFEST, "-I", FRAMEWORK, "--auto-add-overlay",
           "--min-sdk-version", "24", "--target-sdk-version", "34", "--no-version-vectors",
           "--max-res-version", "29",
           "-F", os.path.join(TARGET, "resources.ap_"), "-J", symbols_dir, "-A", ASSETS,
           "--output-text-symbols", symbols_dir]
    for res in res_dirs:
        cmd += ["-S", res]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("aapt failed")
    swap_types_in_apk(os.path.join(TARGET, "resources.ap_"))
    all_symbols = [(k, t, n, swap_ids_in_text(v)) for k, t, n, v in read_symbols(os.path.join(symbols_dir, "R.txt"))]
    # The AARs' code reads android:lStar, android:ttcIndex and android:fontVariationSettings
    # through styleable indexes that aapt leaves out with the API 29 framework; each reads the
    # app attribute of the same name instead, which androidx declares beside it for older APIs.
    names = {(s[1], s[2]) for s in all_symbols}
    for kind, rtype, name, value in list(all_symbols):
        for attr in NEWER_ATTRS:
            alias = name[:-len(attr)] + "android_" + attr
            if rtype == "styleable" and kind == "int" and name.endswith("_" + attr) and ("styleable", alias) not in names:
                all_symbols.append((kind, rtype, alias, value))
    values = {(s[1], s[2]): s for s in all_symbols}
    shutil.rmtree(R_SOURCES, ignore_errors=True)
    app_package = "app"  # the code imports app.R; the manifest's package needs a dot
    write_r_class(app_package, all_symbols, os.path.join(R_SOURCES, *app_package.split("."), "R.java"), True)
    done = {app_package}
    for name, package in sorted(packages.items()):
        if package in done:
            continue
        done.add(package)
        rtxt = os.path.join(aars[name], "R.txt")
        wanted = read_symbols(rtxt) if os.path.exists(rtxt) else []
        symbols = [values[(s[1], s[2])] for s in wanted if (s[1], s[2]) in values]
        write_r_class(package, symbols, os.path.join(R_SOURCES, *package.split("."), "R.java"), False)


def write_test_config():
    folder = os.path.join(TARGET, "classes", "com", "android", "tools")
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % os.path.join(TARGET, "resources.ap_"))
        f.write("android_merged_manifest=%s\n" % MANIFEST)
        f.write("android_merged_assets=%s\n" % ASSETS)


aars = unpack_aars()
write_address_databases()
run_aapt(aars)
write_test_config()
