#!/usr/bin/env python3
"""Resources and AAR classes for the Maven build (run in generate-sources).

Usage: pack_resources.py <target dir>

Reads target/aar/main.classpath and test.classpath (AARs, dependents first) and:
1. unpacks each AAR's classes into target/classes (test-only AARs: target/test-classes) and its res,
   R.txt and manifest into target/aar/<aar name>/, rewritten for aapt2 2.19, and compiles that res;
2. links src/main/res over the AARs' res (and src/main/assets) into target/resources.apk with aapt2, pinning every resource
   named in the committed R.java to its id there (--stable-ids), and fails if any id differs;
3. writes the libraries' R classes (names from each R.txt, ids from the final table) into
   target/generated-sources/r;
4. writes com/android/tools/test_config.properties for Robolectric.
"""
import fcntl
import io
import os
import re
import shutil
import subprocess
import sys
import zipfile
from concurrent.futures import ThreadPoolExecutor

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[1])
AAR = os.path.join(TARGET, 'aar')
RES = os.path.join(ROOT, 'src/main/res')
APP_RES = os.path.join(AAR, 'app/res')  # RES less dirs for APIs above MAX_SDK
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
ASSETS = os.path.join(ROOT, 'src/main/assets')
R_JAVA = os.path.join(ROOT, 'src/main/java/com/callavia/android/R.java')
PACKAGE = 'com.callavia.android'
# The app's own library code that names R unqualified in its own package: an R of the app's resources for each
OWN_PACKAGES = ('com.callavia.bloxsdk', 'com.obdevik.promotion')
# Resource types in the order of their type ids in Gradle builds and in R.java (anim 0x7f01 ... xml 0x7f15)
TYPES = ('anim animator array attr bool color dimen drawable font id integer interpolator layout menu mipmap'
         ' plurals raw string style transition xml').split()
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'  # API 29
MAX_SDK = 29  # res dirs for newer APIs (-v30 and up) may name framework attrs that API 29 lacks: dropped

# Jar entries left out of target/classes: signatures, manifests, module and multi-release files
SKIP_ENTRY = re.compile(r'META-INF/(MANIFEST\.MF|[^/]*\.(SF|RSA|DSA|EC)$|versions/)|(.*/)?module-info\.class$')

# androidx.core names android:attr/lStar (API 31): a tiny second framework apk declares it
LSTAR_RES = '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>'


def fail(message):
    sys.exit('pack_resources.py: ' + message)


def run(*cmd):
    done = subprocess.run(cmd, capture_output=True, text=True)
    if done.returncode:
        fail(' '.join(cmd[:2]) + ' failed:\n' + (done.stderr + done.stdout).replace(APP_RES, RES))


def read(path):
    with open(path, encoding='utf-8') as f:
        return f.read()


def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as f:
        f.write(text)


def classpath(name):
    return [p for p in read(os.path.join(AAR, name)).strip().split(os.pathsep) if p]


def too_new(res_dir):
    version = re.search(r'-v(\d+)$', res_dir)
    return version is not None and int(version.group(1)) > MAX_SDK


def lib_dir(aar):
    return os.path.join(AAR, os.path.basename(aar)[:-len('.aar')])


def unpack_classes(aar, classes_dir):
    """classes.jar and libs/*.jar of the AAR into classes_dir."""
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == 'classes.jar' or name.startswith('libs/') and name.endswith('.jar'):
                with zipfile.ZipFile(io.BytesIO(z.read(name))) as jar:
                    jar.extractall(classes_dir, [e for e in jar.namelist() if not SKIP_ENTRY.match(e)])


def unpack_res(aar):
    """res (less dirs for APIs above MAX_SDK), R.txt and AndroidManifest.xml into target/aar/<name>/."""
    out = lib_dir(aar)
    shutil.rmtree(out, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(out, [n for n in z.namelist() if n in ('R.txt', 'AndroidManifest.xml')
                           or n.startswith('res/') and not too_new(n.split('/')[1])])
    os.makedirs(os.path.join(out, 'res'), exist_ok=True)


def expand_macros(res_dirs):
    """aapt2 2.19 predates <macro> (material >= 1.9): replace each @macro/x by its value and drop the macros."""
    files = [os.path.join(d, f) for res in res_dirs for d, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
    texts = {f: read(f) for f in files}
    macros = dict(m for t in texts.values() for m in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', t))
    for f, text in texts.items():
        if '<macro ' in text or '@macro/' in text:
            text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
            write(f, re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text))


def compile_res(res, out):
    run('aapt2', 'compile', '--dir', res, '-o', out)
    return out


def prepare_aars(aars, test_aars):
    """Step 1, skipped when the AARs and this script are as they were at the last run (and classes are there)."""
    stamp_file = os.path.join(AAR, 'unpacked.stamp')
    stamp = '\n'.join('%s %d %d' % (p, os.path.getsize(p), os.path.getmtime(p))
                      for p in aars + test_aars + [os.path.abspath(__file__)])
    if os.path.isdir(os.path.join(TARGET, 'classes')) and os.path.exists(stamp_file) and read(stamp_file) == stamp:
        return
    for aar in reversed(aars):  # where AARs hold the same file, the dependent's copy is written last
        unpack_classes(aar, os.path.join(TARGET, 'classes'))
        unpack_res(aar)
    for aar in test_aars:
        unpack_classes(aar, os.path.join(TARGET, 'test-classes'))
    expand_macros([os.path.join(lib_dir(a), 'res') for a in aars])
    with ThreadPoolExecutor() as pool:
        list(pool.map(lambda a: compile_res(os.path.join(lib_dir(a), 'res'), os.path.join(lib_dir(a), 'res.zip')), aars))
    lstar = os.path.join(AAR, 'lstar')
    write(os.path.join(lstar, 'res/values/public.xml'), LSTAR_RES)
    write(os.path.join(lstar, 'AndroidManifest.xml'), '<manifest package="android"/>')
    run('aapt2', 'link', '--manifest', os.path.join(lstar, 'AndroidManifest.xml'), '-o', os.path.join(AAR, 'lstar.apk'),
        compile_res(os.path.join(lstar, 'res'), os.path.join(lstar, 'res.zip')))
    write(stamp_file, stamp)


def committed_ids():
    """{(type, field name): id} from the committed R.java."""
    ids, type_ = {}, None
    for line in read(R_JAVA).splitlines():
        cls = re.search(r'static final class (\w+)', line)
        field = re.search(r'static int (\w+) = (-?\d+);', line)
        if cls:
            type_ = cls.group(1)
        elif field:
            ids[type_, field.group(1)] = int(field.group(2)) & 0xffffffff
    return ids


def pinned_ids(aars, ids):
    """R.java's ids and, for the libraries' resources (their R.txt names), the free ids of their types in order."""
    pinned, taken, next_id = dict(ids), set(ids.values()), {}
    for aar in aars:
        r_txt = os.path.join(lib_dir(aar), 'R.txt')
        for type_, name in read_symbols(r_txt) if os.path.exists(r_txt) else ():
            if type_ in TYPES and (type_, name) not in pinned:
                i = next_id.get(type_, 0x7f000000 | (TYPES.index(type_) + 1) << 16)
                while i in taken:
                    i += 1
                pinned[type_, name] = i
                taken.add(i)
                next_id[type_] = i + 1
    return pinned


def link(aars, ids):
    """Step 2: src/main/res over the AARs' res (dependents first) into resources.apk; returns the symbol file."""
    os.makedirs(RES, exist_ok=True)
    shutil.rmtree(APP_RES, ignore_errors=True)
    shutil.copytree(RES, APP_RES, ignore=lambda d, names: [n for n in names if too_new(n)])
    # Style fields are named from the style with '.' as '_': find the real names among the styles
    values = [os.path.join(d, f) for root in [RES] + [os.path.join(lib_dir(a), 'res') for a in aars]
              for d, _, fs in os.walk(root) if os.path.basename(d).startswith('values') for f in fs]
    styles = {s.replace('.', '_'): s for f in values for s in re.findall(r'<style\s+name="([^"]+)"', read(f))}
    stable_ids = os.path.join(AAR, 'stable-ids.txt')
    write(stable_ids, ''.join('%s:%s/%s = 0x%08x\n' % (PACKAGE, t, styles.get(n, n) if t == 'style' else n, i)
                              for (t, n), i in sorted(pinned_ids(aars, ids).items())))
    symbols = os.path.join(AAR, 'R.txt')
    overlays = [x for a in reversed(aars) for x in ('-R', os.path.join(lib_dir(a), 'res.zip'))]
    run('aapt2', 'link', '-o', os.path.join(TARGET, 'resources.apk'), '--manifest', MANIFEST,
        '-I', FRAMEWORK, '-I', os.path.join(AAR, 'lstar.apk'), '--auto-add-overlay', '--no-version-vectors',
        '--stable-ids', stable_ids, '--output-text-symbols', symbols,
        *overlays, '-R', compile_res(APP_RES, APP_RES + '.zip'), '-A', ASSETS)
    return symbols


def read_symbols(path):
    """{(type, name): value text} from an R.txt ('int anim x 0x7f010000', 'int[] styleable X { ... }')."""
    return {(t, n): v for t, n, v in re.findall(r'^int(?:\[\])? (\w+) (\w+) (.*)$', read(path), re.M)}


def check(ids, table):
    """Step 3: every resource of R.java that is in the table has R.java's id there."""
    wrong = ['  R.%s.%s: R.java 0x%08x, table %s' % (t, n, i, table[t, n])
             for (t, n), i in sorted(ids.items()) if (t, n) in table and int(table[t, n], 16) != i]
    if wrong:
        fail('resources.apk gives %d R.java resources another id:\n%s' % (len(wrong), '\n'.join(wrong)))
    return sum((t, n) in table for t, n in ids)


def library_r(aars, table):
    """Step 4: one R class per library package, its R.txt names with the final table's ids."""
    fields, missing = {}, 0
    for aar in aars:
        r_txt, manifest = os.path.join(lib_dir(aar), 'R.txt'), os.path.join(lib_dir(aar), 'AndroidManifest.xml')
        if not os.path.exists(r_txt) or not os.path.exists(manifest):
            continue
        package = re.search(r'package="([\w.]+)"', read(manifest)).group(1)
        for key in read_symbols(r_txt):  # names gone from newer versions of a library are left out, as AGP does
            if key in table:
                fields.setdefault(package, {})[key] = table[key]
            else:
                missing += 1
    for package in OWN_PACKAGES:  # as an app's R: every resource of the table
        fields[package] = {key: v for key, v in table.items() if key[0] != 'styleable'}
    out = os.path.join(TARGET, 'generated-sources/r')
    shutil.rmtree(out, ignore_errors=True)
    for package, entries in fields.items():
        types = sorted({t for t, _ in entries})
        java = ['package %s;\n\npublic final class R {\n' % package]
        for t in types:
            java.append('    public static final class %s {\n' % t)
            java += ['        public static %s %s = %s;\n' % ('int[]' if v.startswith('{') else 'int', n, v)
                     for (tt, n), v in sorted(entries.items()) if tt == t]
            java.append('    }\n')
        java.append('}\n')
        write(os.path.join(out, package.replace('.', '/'), 'R.java'), ''.join(java))
    return len(fields), missing


def main():
    lock = open(os.path.join(AAR, 'pack.lock'), 'w')
    fcntl.flock(lock, fcntl.LOCK_EX)  # two builds of this tree at once would unpack over each other
    aars = classpath('main.classpath')
    if len({lib_dir(a) for a in aars}) < len(aars):
        fail('two AARs of main.classpath have the same file name: lib_dir() needs another naming')
    test_aars = [a for a in classpath('test.classpath') if a not in aars]
    prepare_aars(aars, test_aars)
    ids = committed_ids()
    table = read_symbols(link(aars, ids))
    placed = check(ids, table)
    packages, missing = library_r(aars, table)
    write(os.path.join(TARGET, 'test-classes/com/android/tools/test_config.properties'),
          'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
          % (MANIFEST, os.path.join(TARGET, 'resources.apk'), PACKAGE))
    print('pack_resources.py: resources.apk with %d resources, %d of R.java\'s %d among them at their R.java ids;'
          ' %d library R classes%s' % (sum(t != 'styleable' for t, _ in table), placed, len(ids), packages,
                                      ', %d stale R.txt names left out' % missing if missing else ''))


if __name__ == '__main__':
    main()
