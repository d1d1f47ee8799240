#!/usr/bin/env python3
"""Build step run by Maven (exec-maven-plugin) before compiling.

There is no Gradle or Android SDK here, so this does what the Android plugin would: unpacks each
AAR that Maven resolved (listed in target/aars-*.txt), puts its classes.jar on the class path,
rewrites the few aapt2-only forms in its resources for Debian's aapt, runs aapt once over the app's
res/ and the AARs' res/ (app first), and writes an R class for the app and one for each library
from the library's R.txt with the ids aapt gave. It also writes the config that tells Robolectric
where the merged resources are. Usage: aapt.py <target dir> <framework-res.apk>
"""
import os, re, subprocess, sys, zipfile

target, framework = sys.argv[1], sys.argv[2]
root = os.path.dirname(target)
manifest = os.path.join(root, 'src/main/AndroidManifest.xml')


def listed(name):
    with open(os.path.join(target, name)) as f:
        return [p for p in f.read().strip().split(os.pathsep) if p.endswith('.aar')]


def fix(path, values):
    with open(path, encoding='utf-8') as f:
        text = f.read()
    if values:
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        new = re.sub(r'<attr (name="android:[^"]+")\s+format="[^"]*"', r'<attr \1', new)
        new = re.sub(r'<attr format="[^"]*"\s+(name="android:)', r'<attr \1', new)
        new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
    else:
        new = text.replace('"@id/', '"@+id/')
    if new != text:
        with open(path, 'w', encoding='utf-8') as f:
            f.write(new)


def unpack(aar, classes):
    out = os.path.join(target, 'aar', os.path.basename(aar)[:-4])
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for d, _, names in os.walk(os.path.join(out, 'res')):
            for n in names:
                if n.endswith('.xml'):
                    fix(os.path.join(d, n), os.path.basename(d).startswith('values'))
    jar = os.path.join(out, 'classes.jar')
    if os.path.exists(jar):
        with zipfile.ZipFile(jar) as z:
            z.extractall(classes, [n for n in z.namelist() if n.endswith('.class')])
    return out


app = listed('aars-app.txt')
libs = [unpack(a, os.path.join(target, 'classes')) for a in app]
for a in listed('aars-test.txt'):
    if a not in app:
        unpack(a, os.path.join(target, 'test-classes'))

gen, symbols = os.path.join(target, 'generated-sources/r'), os.path.join(target, 'r')
os.makedirs(gen, exist_ok=True)
os.makedirs(symbols, exist_ok=True)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-I', framework,
       '-S', os.path.join(root, 'src/main/res')]
for lib in libs:
    if os.path.isdir(os.path.join(lib, 'res')):
        cmd += ['-S', os.path.join(lib, 'res')]
cmd += ['-J', gen, '--output-text-symbols', symbols, '-F', os.path.join(target, 'resources.ap_')]
subprocess.run(cmd, check=True)

ids = {}
with open(os.path.join(symbols, 'R.txt')) as f:
    for line in f:
        kind, typ, name, value = line.rstrip('\n').split(' ', 3)
        ids[(typ, name)] = (kind, value)
app_package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
for lib in libs:
    txt = os.path.join(lib, 'R.txt')
    package = re.search(r'package="([^"]+)"', open(os.path.join(lib, 'AndroidManifest.xml')).read()).group(1)
    if package == app_package or not os.path.exists(txt):
        continue
    types = {}
    for line in open(txt):
        _, typ, name, _ = line.split(' ', 3)
        if (typ, name) in ids:
            kind, value = ids[(typ, name)]
            types.setdefault(typ, []).append('public static final %s %s = %s;' % (kind, name, value))
    folder = os.path.join(gen, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w') as f:
        f.write('package %s;\npublic final class R {\n' % package)
        for typ, fields in types.items():
            f.write('public static final class %s {\n%s\n}\n' % (typ, '\n'.join(fields)))
        f.write('}\n')

config = os.path.join(target, 'test-classes/com/android/tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w') as f:
    f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
            % (manifest, os.path.join(target, 'resources.ap_'), app_package))
