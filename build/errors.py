#!/usr/bin/env python3
"""Compiles the waiting files (pending/) together with the built ones (src/main/java), Kotlin and
Java, and lists the compilers' errors by file.

Usage: build/errors.py [--out FILE] [--summary] [PATH_PREFIX ...]
  PATH_PREFIX  only list the errors of files whose path below their source root (src/main/java,
               stubs/, pending/src/main/java or pending/stubs/) starts with one of these,
               e.g. app/search/ or activities/LauncherActivity.java
  --summary    one line a file: its error count
  --out FILE   also write the full listing to FILE

Needs `mvn initialize` to have run once (the AARs' classes, the class path and the R sources).
Kotlin goes first, reading the Java sources; javac then compiles the Java files against its output.
Where Kotlin has errors, it runs again without the files that have them, and javac takes the
Kotlin classes of the rest: a Java file that uses a Kotlin class with errors shows "cannot find
symbol" for it.
A file that doesn't parse doesn't stop the listing of the others (javac goes on to attribution).
Each run works in its own temporary folder; at most two run at once, the others wait their turn.
"""
import glob
import os
import re
import subprocess
import sys
import tempfile
import time

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
M2 = os.path.expanduser("~/.m2/repository")
KOTLIN = "2.0.21"
# Built sources first, then the waiting ones; stubs/ holds the stand-ins for outside SDKs.
ROOTS = [os.path.join(ROOT, d) for d in ("src/main/java", "stubs", "pending/src/main/java", "pending/stubs")]
SLOTS = 2  # runs at once; the others wait for a slot, so that several runs don't exhaust memory


def jar(group, artifact, version):
    return os.path.join(M2, *group.split("."), artifact, version, "%s-%s.jar" % (artifact, version))


KOTLINC_CP = [
    jar("org.jetbrains.kotlin", "kotlin-compiler-embeddable", KOTLIN),
    jar("org.jetbrains.kotlin", "kotlin-daemon-embeddable", KOTLIN),
    jar("org.jetbrains.kotlin", "kotlin-stdlib", KOTLIN),
    jar("org.jetbrains.kotlin", "kotlin-script-runtime", KOTLIN),
    jar("org.jetbrains.kotlin", "kotlin-reflect", "1.6.10"),
    jar("org.jetbrains.intellij.deps", "trove4j", "1.0.20200330"),
    jar("org.jetbrains.kotlinx", "kotlinx-coroutines-core-jvm", "1.6.4"),
    jar("org.jetbrains", "annotations", "13.0"),
]
COMPOSE_PLUGIN = jar("org.jetbrains.kotlin", "kotlin-compose-compiler-plugin-embeddable", KOTLIN)
PARCELIZE_PLUGIN = jar("org.jetbrains.kotlin", "kotlin-parcelize-compiler", KOTLIN)
ERROR = re.compile(r"^(?:e: )?(?:file://)?([^:\s]+\.(?:kt|java)):(\d+):(?:(\d+):)? (?:error: )?(.*)$")


def sources(ext):
    found = []
    for root in ROOTS:
        found += glob.glob(os.path.join(root, "**", "*" + ext), recursive=True)
    return sorted(found)


def library_classpath():
    with open(os.path.join(TARGET, "classpath.txt")) as f:
        jars = [p for p in f.read().strip().split(os.pathsep) if p]
    return [os.path.join(TARGET, "aar-classes")] + jars


def r_classes(tmp):
    """Compiles the generated R sources once, into target/r-classes."""
    out = os.path.join(TARGET, "r-classes")
    src = glob.glob(os.path.join(TARGET, "generated-sources", "r", "**", "*.java"), recursive=True)
    stamp = os.path.join(out, ".stamp")
    if os.path.exists(stamp) and all(os.path.getmtime(s) <= os.path.getmtime(stamp) for s in src):
        return out
    os.makedirs(out, exist_ok=True)
    subprocess.run(["javac", "-nowarn", "-d", out] + src, check=True)
    open(stamp, "w").close()
    return out


def run(cmd, log):
    with open(log, "w") as f:
        return subprocess.run(cmd, stdout=f, stderr=subprocess.STDOUT).returncode


def parse(log):
    errors = {}
    current = None
    for line in open(log, encoding="utf-8", errors="replace"):
        line = line.rstrip("\n")
        m = ERROR.match(line)
        if m and ("error" in line or line.startswith("e: ")):
            path = os.path.abspath(m.group(1))
            current = (path, int(m.group(2)))
            errors.setdefault(path, []).append("%s: %s" % (m.group(2), m.group(4)))
        elif current and line.startswith("  ") and errors.get(current[0]):
            if "symbol:" in line or "location:" in line:
                errors[current[0]][-1] += " [" + line.strip() + "]"
    return errors


def relative(path):
    """pending/src/main/java/a/B.java -> pending/a/B.java; src/main/java/a/B.java -> main/a/B.java"""
    for root in ROOTS:
        if path.startswith(root + "/"):
            where = "pending" if "/pending/" in root + "/" else "main"
            stub = "stubs/" if root.endswith("stubs") else ""
            return where + "/" + stub + path[len(root) + 1:]
    return path


def take_slot():
    import fcntl
    while True:
        for i in range(SLOTS):
            f = open("/tmp/errors-py-slot-%d.lock" % i, "w")
            try:
                fcntl.flock(f, fcntl.LOCK_EX | fcntl.LOCK_NB)
                return f
            except OSError:
                f.close()
        time.sleep(2)


def main(argv):
    out_file = None
    summary = False
    prefixes = []
    args = list(argv)
    while args:
        a = args.pop(0)
        if a == "--out":
            out_file = args.pop(0)
        elif a == "--summary":
            summary = True
        else:
            prefixes.append(a)
    slot = take_slot()
    tmp = tempfile.mkdtemp(prefix="errors-")
    libs = library_classpath() + [r_classes(tmp)]
    kotlin_out = os.path.join(tmp, "kotlin")
    kt_log = os.path.join(tmp, "kotlin.log")
    kt = sources(".kt")
    kotlin_ok = True
    # Kotlin stops at its first error file by file only in its output: no classes come out while any
    # file has errors. So after listing those errors, Kotlin runs again without the files that had
    # them (up to nine times), and javac gets the classes of all the Kotlin files that do compile.
    kotlin_classes = None
    left = list(kt)
    kt_args = os.path.join(tmp, "kotlin-sources.txt")
    for attempt in range(10):
        if not left:
            break
        log = kt_log if attempt == 0 else os.path.join(tmp, "kotlin%d.log" % attempt)
        cmd = ["java", "-Xmx3g", "-cp", os.pathsep.join(KOTLINC_CP),
               "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "-no-stdlib", "-no-reflect",
               "-Xplugin=" + COMPOSE_PLUGIN, "-Xplugin=" + PARCELIZE_PLUGIN, "-Xdisable-default-scripting-plugin",
               "-Xnullability-annotations=@android.annotation:warn", "-jvm-target", "17",
               "-Xjvm-default=all", "-nowarn",
               "-d", kotlin_out, "-cp", os.pathsep.join(libs), "@" + kt_args]
        with open(kt_args, "w") as f:
            # The Java sources by name, not their folders: a folder would bring its .kt files too.
            f.write("\n".join(left + sources(".java")) + "\n")
        if run(cmd, log) == 0:
            kotlin_classes = kotlin_out
            break
        kotlin_ok = False
        bad = set(parse(log))
        if not bad:
            break
        left = [k for k in left if os.path.abspath(k) not in bad]
    java_log = os.path.join(tmp, "javac.log")
    if kotlin_classes is None:
        kotlin_classes = os.path.join(TARGET, "classes")
    argfile = os.path.join(tmp, "sources.txt")
    with open(argfile, "w") as f:
        f.write("\n".join(sources(".java")) + "\n")
    run(["javac", "-J-Xmx3g", "-nowarn", "-proc:none", "-XDshould-stop.ifError=FLOW", "-encoding", "UTF-8", "-Xmaxerrs", "100000",
         "-d", os.path.join(tmp, "java"), "-cp", os.pathsep.join([kotlin_classes] + libs),
         "@" + argfile], java_log)
    errors = parse(kt_log) if kt else {}
    for path, lines in parse(java_log).items():
        errors.setdefault(path, []).extend(lines)
    listing = []
    total = 0
    for path in sorted(errors, key=relative):
        rel = relative(path)
        name = rel.split("/", 1)[1]
        name = name[len("stubs/"):] if name.startswith("stubs/") else name
        if prefixes and not any(name.startswith(p) for p in prefixes):
            continue
        total += len(errors[path])
        listing.append("%s: %d errors" % (rel, len(errors[path])))
        if not summary:
            listing += ["    " + e for e in errors[path]]
    head = ["# Kotlin %s; %d files with errors, %d errors" % (
        "compiled" if kotlin_ok else "has errors" + (" (javac used target/classes for Kotlin classes)"
                                                     if kotlin_classes.endswith("classes") else
                                                     " (javac used the classes of the Kotlin files that compile)"),
        sum(1 for l in listing if not l.startswith("    ")), total)]
    text = "\n".join(head + listing) + "\n"
    sys.stdout.write(text)
    if out_file:
        open(out_file, "w").write(text)
    print("# compiler logs: %s" % tmp)


if __name__ == "__main__":
    main(sys.argv[1:])
