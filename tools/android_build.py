#!/usr/bin/env python3
"""The Android part of the Maven build, run by exec-maven-plugin in generate-sources.

- Unpacks classes.jar and libs/*.jar of every AAR in pom.xml into target/classes (test-scoped AARs
  into target/test-classes), so that Maven's class paths hold them.
- Copies each main AAR's res/ with the rewrites that Debian's aapt (API 29 framework-res) needs,
  links src/main/res with them into R classes for the app and every library package, and into
  target/android/resources.ap_, the resources apk that Robolectric reads.
- Compiles the R classes into target/classes and writes Robolectric's test_config.properties.

Usage: android_build.py LOCAL_MAVEN_REPOSITORY
"""
import io
import os
import re
import shutil
import subprocess
import sys
import zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
WORK = os.path.join(TARGET, "android")
GEN = os.path.join(TARGET, "generated-sources", "r")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src", "main", "res")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
NS = "{http://maven.apache.org/POM/4.0.0}"
GREY = "#FF808080"


def aars(repo):
    """(path, test?) of each aar in pom.xml, in its order (dependents first)."""
    pom = ET.parse(os.path.join(ROOT, "pom.xml")).getroot()
    out = []
    for dep in pom.find(NS + "dependencies"):
        kind = dep.findtext(NS + "type")
        if kind != "aar":
            continue
        g, a, v = (dep.findtext(NS + x) for x in ("groupId", "artifactId", "version"))
        path = os.path.join(repo, *g.split("."), a, v, f"{a}-{v}.aar")
        out.append((path, dep.findtext(NS + "scope") == "test"))
    return out


def newest(paths):
    stamp = 0
    for p in paths:
        for dirpath, _, files in os.walk(p) if os.path.isdir(p) else [("", [], [p])]:
            for f in files:
                stamp = max(stamp, os.path.getmtime(os.path.join(dirpath, f)))
    return stamp


def unpack_classes(aar, into):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name != "classes.jar" and not (name.startswith("libs/") and name.endswith(".jar")):
                continue
            with zipfile.ZipFile(io.BytesIO(z.read(name))) as jar:
                for entry in jar.infolist():
                    n = entry.filename
                    if entry.is_dir() or n.endswith("module-info.class") or n.startswith("META-INF/versions/"):
                        continue
                    jar.extract(entry, into)


def rewrite_values(text):
    text = re.sub(r'<id\s+name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar"/>')
    text = re.sub(r'<(dimen|item) name="([^"]+)"( type="dimen")?>(-?[0-9.]+%p?)</\1>',
                  r'<item type="dimen" format="fraction" name="\2">\4</item>', text)
    return text


def copy_res(aar, dest, macros):
    """Copies res/ of an aar to dest; returns True if it had any."""
    found = False
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if not name.startswith("res/") or name.endswith("/"):
                continue
            found = True
            data = z.read(name)
            out = os.path.join(dest, name[4:])
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if name.endswith(".xml"):
                text = data.decode("utf-8")
                if "/values" in name:
                    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                        macros[m.group(1)] = m.group(2)
                    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
                    text = rewrite_values(text)
                else:
                    text = re.sub(r'"@id/', '"@+id/', text)
                text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
                text = re.sub(r"@android:color/system_[a-z0-9_]+", GREY, text)
                data = text.encode("utf-8")
            with open(out, "wb") as f:
                f.write(data)
    return found


def package_of(aar):
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        if "R.txt" not in names or not z.read("R.txt").strip():
            return None
        manifest = z.read("AndroidManifest.xml").decode("utf-8")
    return re.search(r'package="([^"]+)"', manifest).group(1)


def main(repo):
    deps = aars(repo)
    stamp = os.path.join(WORK, "stamp")
    inputs = [os.path.join(ROOT, "pom.xml"), MANIFEST, APP_RES, os.path.abspath(__file__)]
    if os.path.exists(stamp) and os.path.getmtime(stamp) >= newest(inputs) \
            and os.path.isdir(os.path.join(TARGET, "classes")):
        return
    shutil.rmtree(WORK, ignore_errors=True)
    shutil.rmtree(GEN, ignore_errors=True)
    classes = os.path.join(TARGET, "classes")
    test_classes = os.path.join(TARGET, "test-classes")
    res_dirs, packages, macros = [], [], {}
    for index, (aar, test) in enumerate(deps):
        unpack_classes(aar, test_classes if test else classes)
        if test:
            continue
        dest = os.path.join(WORK, "res", "%03d" % index)
        if copy_res(aar, dest, macros):
            res_dirs.append(dest)
        pkg = package_of(aar)
        if pkg and pkg not in packages:
            packages.append(pkg)
    # Values that a <macro> held go where the libraries name them.
    for dest in res_dirs:
        for dirpath, _, files in os.walk(dest):
            for f in files:
                path = os.path.join(dirpath, f)
                if not f.endswith(".xml"):
                    continue
                with open(path, encoding="utf-8") as fh:
                    text = fh.read()
                if "@macro/" in text:
                    text = re.sub(r"@macro/([A-Za-z0-9_]+)", lambda m: macros[m.group(1)], text)
                    with open(path, "w", encoding="utf-8") as fh:
                        fh.write(text)
    extra = os.path.join(WORK, "res", "extra", "values")
    os.makedirs(extra)
    with open(os.path.join(extra, "attrs.xml"), "w") as fh:
        fh.write('<resources><attr name="android_lStar" format="float"/></resources>\n')
    res_dirs.append(os.path.dirname(extra))
    os.makedirs(GEN)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id",
               "-M", MANIFEST, "-I", FRAMEWORK, "-S", APP_RES]
    for d in res_dirs:
        command += ["-S", d]
    command += ["-J", GEN, "--extra-packages", ":".join(packages),
                "--output-text-symbols", WORK, "-F", os.path.join(WORK, "resources.ap_")]
    subprocess.run(command, check=True)
    sources = [os.path.join(d, f) for d, _, fs in os.walk(GEN) for f in fs if f.endswith(".java")]
    subprocess.run(["javac", "-J-Xmx2g", "-nowarn", "-encoding", "UTF-8", "-d", classes] + sources,
                   check=True)
    config = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as fh:
        fh.write("android_resource_apk=%s\n" % os.path.join(WORK, "resources.ap_"))
        fh.write("android_custom_package=ru.dorrovel.phrasebook\n")
        fh.write("android_merged_manifest=%s\n" % MANIFEST)
    with open(stamp, "w") as fh:
        fh.write("done\n")


if __name__ == "__main__":
    main(sys.argv[1])
