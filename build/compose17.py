"""Fits the classes of the two Compose AARs served only at 1.7 and 1.8 to the Compose 1.6.0 runtime.

The registry serves androidx.compose.material:material-android only at 1.7.6 and
animation-graphics-android only at 1.8.0, while the app's expanded Compose code needs 1.6.0 of
runtime, ui and foundation (see ../shared/library-facts.md). Those two AARs call a few members that
1.6.0 names otherwise or lacks; this rewrites the calls in their class files, in the constant pool
only (no instruction changes), after build/android.py unpacked them:

- Composer.startReplaceGroup / endReplaceGroup -> startReplaceableGroup / endReplaceableGroup;
- NestedScrollSource.Companion.getUserInput -> getDrag (the 1.6.0 name of the same source);
- Path.quadraticTo -> quadraticBezierTo (the 1.6.0 name);
- ComposableLambdaKt.rememberComposableLambda and BoxKt.maybeCachedBoxMeasurePolicy -> the same
  methods of app.jvm.Compose17, which builds them from 1.6.0's members;
- ComposerKt.sourceInformationMarkerStart / End -> the same methods of app.jvm.Compose17, which
  open and close a replaceable group under the marker's key, as 1.6.0's own code groups a remember
  or an inline layout. Without them 1.6.0's slot writer fails ("Unexpected anchor value") on the
  first node of ModalBottomSheetLayout, whose remember follows its defaults group with no group.
"""
import struct

RENAMES = {
    "startReplaceGroup": "startReplaceableGroup",
    "endReplaceGroup": "endReplaceableGroup",
    "getUserInput-WNlRxjI": "getDrag-WNlRxjI",
    "quadraticTo": "quadraticBezierTo",
}
# (class, method) whose static calls go to the same method of SHIM.
REDIRECTS = {
    ("androidx/compose/runtime/internal/ComposableLambdaKt", "rememberComposableLambda"),
    ("androidx/compose/foundation/layout/BoxKt", "maybeCachedBoxMeasurePolicy"),
    ("androidx/compose/runtime/ComposerKt", "sourceInformationMarkerStart"),
    ("androidx/compose/runtime/ComposerKt", "sourceInformationMarkerEnd"),
}
SHIM = "app/jvm/Compose17"


def _utf8(text):
    data = text.encode("utf-8")
    return b"\x01" + struct.pack(">H", len(data)) + data


def rewrite(data):
    """Returns the class file with the calls above rewritten, or None when it has none of them."""
    if data[:4] != b"\xca\xfe\xba\xbe":
        return None
    count = struct.unpack(">H", data[8:10])[0]
    entries = [None] * count  # (tag, start, end, value)
    pos, index = 10, 1
    while index < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            end = pos + 3 + length
            entries[index] = (tag, pos, end, data[pos + 3:end].decode("utf-8", "replace"))
        elif tag in (3, 4):
            end = pos + 5
            entries[index] = (tag, pos, end, None)
        elif tag in (5, 6):
            end = pos + 9
            entries[index] = (tag, pos, end, None)
            index += 1
        elif tag in (7, 8, 16, 19, 20):
            end = pos + 3
            entries[index] = (tag, pos, end, struct.unpack(">H", data[pos + 1:end])[0])
        elif tag in (9, 10, 11, 12, 17, 18):
            end = pos + 5
            entries[index] = (tag, pos, end, struct.unpack(">HH", data[pos + 1:end]))
        elif tag == 15:
            end = pos + 4
            entries[index] = (tag, pos, end, None)
        else:
            raise ValueError("constant pool tag %d" % tag)
        pos = end
        index += 1
    pool_end = pos

    def text(i):
        return entries[i][3]

    replaced = {}
    for i, entry in enumerate(entries):
        if entry and entry[0] == 1 and entry[3] in RENAMES:
            replaced[i] = _utf8(RENAMES[entry[3]])
    redirect = []
    for i, entry in enumerate(entries):
        if entry and entry[0] == 10:
            class_index, name_type = entry[3]
            owner = text(entries[class_index][3])
            name = text(entries[name_type][3][0])
            if (owner, name) in REDIRECTS:
                redirect.append(i)
    if not replaced and not redirect:
        return None
    extra = b""
    new_count = count
    if redirect:
        # A Utf8 and a Class entry for the shim, appended to the pool.
        extra = _utf8(SHIM) + b"\x07" + struct.pack(">H", count)
        shim_class = count + 1
        new_count = count + 2
        for i in redirect:
            name_type = entries[i][3][1]
            replaced[i] = b"\x0a" + struct.pack(">HH", shim_class, name_type)
    out = [data[:8], struct.pack(">H", new_count)]
    for i in range(1, count):
        entry = entries[i]
        if entry is None:
            continue
        out.append(replaced.get(i, data[entry[1]:entry[2]]))
    out.append(extra)
    out.append(data[pool_end:])
    return b"".join(out)
