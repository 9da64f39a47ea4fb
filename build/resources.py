#!/usr/bin/env python3
"""Compiles src/main/res with the unpacked AARs' res/ through Debian's aapt v1 (API-29 framework-res),
writes R for the app, for the extra packages and for each library, and Robolectric's test_config.properties.
aapt v1 refuses some newer resource syntax in the libraries: it is rewritten as aapt2 does, and what
needs API 30+ is dropped (logged). Usage: resources.py TARGET_DIR"""
import glob, os, re, shutil, subprocess, sys, zipfile, xml.etree.ElementTree as ET

T = os.path.abspath(sys.argv[1])
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
FW = '/usr/share/android-framework-res/framework-res.apk'
APP = 'com.lvxingetch.luyj'
EXTRA = ['com.belvinex.share', 'com.lvxingetch.commons', 'app.about.screen']
MANIFEST = f'{ROOT}/src/main/AndroidManifest.xml'
GEN = f'{T}/generated-sources/r'
LIBRES = f'{T}/res'
A = '{http://schemas.android.com/apk/res/android}'
AAPT = '{http://schemas.android.com/aapt}'
for p, u in [('android', A[1:-1]), ('aapt', AAPT[1:-1]), ('app', 'http://schemas.android.com/apk/res-auto'),
             ('tools', 'http://schemas.android.com/tools')]:
    ET.register_namespace(p, u)


def unpack(aar, classes):
    """Unpacks an AAR beside itself and its classes (classes.jar, libs/*.jar) into the class folder."""
    d = aar[:-4]
    if not os.path.isdir(d):
        zipfile.ZipFile(aar).extractall(d)
        for j in [f'{d}/classes.jar'] + glob.glob(f'{d}/libs/*.jar'):
            if os.path.exists(j):
                zipfile.ZipFile(j).extractall(classes)
    return d


main = [unpack(a, f"{T}/classes") for a in sorted(glob.glob(f'{T}/aar/main/*.aar'))]
for a in glob.glob(f'{T}/aar/test/*.aar'):
    if not os.path.exists(f'{T}/aar/main/{os.path.basename(a)}'):
        unpack(a, f"{T}/test-classes")
libs = [d for d in main if os.path.isdir(f'{d}/res')]


def log(*a):
    print('[resources]', *a)


def prepare_libraries():
    """Copies each library's res/ into target/res/N with aapt2's rewrites for aapt v1."""
    shutil.rmtree(LIBRES, ignore_errors=True)
    macros = {}
    for d in libs:
        for f in glob.glob(f'{d}/res/values*/*.xml'):
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
                macros[m.group(1)] = m.group(2).strip()
    for i, d in enumerate(libs):
        out = f'{LIBRES}/{i:03d}'
        shutil.copytree(f'{d}/res', out)
        for f in glob.glob(f'{out}/*/*.xml'):
            folder = os.path.basename(os.path.dirname(f))
            s = open(f, encoding='utf-8').read()
            t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
            t = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], t)
            if folder.startswith('values'):
                t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
                t = re.sub(r'<id name="([^"]+)"\s*></id>', r'<item type="id" name="\1"/>', t)
                t = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', t)
                t = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', t)
            elif folder.startswith('layout'):
                t = t.replace('"@id/', '"@+id/')
            if t != s:
                open(f, 'w', encoding='utf-8').write(t)
            if 'aapt:attr' in t:
                split_inline_attrs(f)
    open(f'{LIBRES}/libs.txt', 'w').write('\n'.join(libs))


def split_inline_attrs(f):
    """Moves each <aapt:attr> child into a file of its own beside f, as aapt2 does."""
    tree = ET.parse(f)
    base, n = os.path.splitext(os.path.basename(f))[0], 0
    for parent in tree.getroot().iter():
        for attr in [c for c in parent if c.tag == f'{AAPT}attr']:
            name = f'{base}__{n}'
            n += 1
            ET.ElementTree(attr[0]).write(f'{os.path.dirname(f)}/{name}.xml', encoding='utf-8', xml_declaration=True)
            kind = os.path.basename(os.path.dirname(f)).split('-')[0]
            key = attr.get('name').replace('android:', A)
            parent.set(key, f'@{kind}/{name}')
            parent.remove(attr)
    tree.write(f, encoding='utf-8', xml_declaration=True)


def drop(path, line):
    """Drops what a library file holds at line (1-based): a values element, or the whole file."""
    folder = os.path.basename(os.path.dirname(path))
    v = re.search(r'-v(\d+)', folder)
    if not folder.startswith('values') or (v and int(v.group(1)) >= 30):
        log('drop', os.path.relpath(path, T))
        os.remove(path)
        return
    lines = open(path, encoding='utf-8').read().split('\n')
    i = line - 1
    m = re.match(r'\s*<([\w-]+)', lines[i])
    if not m:
        log('drop', os.path.relpath(path, T))
        os.remove(path)
        return
    tag, depth, j = m.group(1), 0, i
    while True:
        depth += len(re.findall(rf'<{tag}[\s>]', lines[j])) - len(re.findall(rf'</{tag}>', lines[j]))
        depth -= len(re.findall(rf'<{tag}[^>]*/>', lines[j]))
        if depth <= 0:
            break
        j += 1
    log('drop', os.path.relpath(path, T), ' '.join(l.strip() for l in lines[i:min(j + 1, i + 2)])[:120])
    del lines[i:j + 1]
    open(path, 'w', encoding='utf-8').write('\n'.join(lines))


def aapt():
    os.makedirs(GEN, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', MANIFEST, '-I', FW,
           '-S', f'{ROOT}/src/main/res'] + [a for d in sorted(glob.glob(f'{LIBRES}/[0-9]*')) for a in ('-S', d)] + [
           '-F', f'{T}/resources.ap_', '-J', GEN, '--output-text-symbols', T, '--extra-packages', ':'.join(EXTRA)]
    for _ in range(40):
        r = subprocess.run(cmd, capture_output=True, text=True)
        if r.returncode == 0:
            return
        errors = {}
        for m in re.finditer(r'^(/\S+?\.xml):(\d+): error', r.stderr, re.M):
            if m.group(1).startswith(LIBRES):
                errors.setdefault(m.group(1), set()).add(int(m.group(2)))
        missing = re.findall(r'unable to find attribute (android:\w+)', r.stderr)
        for f in glob.glob(f'{LIBRES}/*/values*/*.xml') if missing else []:
            s = open(f, encoding='utf-8').read()
            t = re.sub(r'\n\s*<attr name="(%s)"[^>]*/>' % '|'.join(missing), '', s)
            if t != s:
                log('drop', os.path.relpath(f, T), *missing)
                open(f, 'w', encoding='utf-8').write(t)
        if not errors and not missing:
            sys.exit('aapt failed:\n' + r.stderr)
        for path, lines in errors.items():
            for line in sorted(lines, reverse=True):
                if os.path.exists(path):
                    drop(path, line)
    sys.exit('aapt: too many rounds')


def library_r():
    """R for each library package: its own R.txt's names with the final ids of the app's R.txt."""
    final = {}
    for l in open(f'{T}/R.txt'):
        k, typ, name, val = l.rstrip('\n').split(' ', 3)
        final[(typ, name)] = val
    done = {APP, *EXTRA}
    for d in libs:
        if not os.path.exists(f'{d}/R.txt') or not os.path.getsize(f'{d}/R.txt'):
            continue
        pkg = re.search(r'package="([^"]+)"', open(f'{d}/AndroidManifest.xml').read()).group(1)
        if pkg in done:
            continue
        done.add(pkg)
        types = {}
        for l in open(f'{d}/R.txt'):
            k, typ, name, val = l.rstrip('\n').split(' ', 3)
            v = final.get((typ, name), '{}' if k == 'int[]' else '0')
            types.setdefault(typ, []).append(f'public static final {k} {name}={v};')
        body = '\n'.join(f'public static final class {t}{{\n' + '\n'.join(f) + '\n}' for t, f in types.items())
        os.makedirs(f'{GEN}/{pkg.replace(".", "/")}', exist_ok=True)
        open(f'{GEN}/{pkg.replace(".", "/")}/R.java', 'w').write(f'package {pkg};\npublic final class R{{\n{body}\n}}\n')


if not os.path.exists(f'{LIBRES}/libs.txt') or open(f'{LIBRES}/libs.txt').read() != '\n'.join(libs):
    prepare_libraries()
aapt()
library_r()
os.makedirs(f'{T}/test-classes/com/android/tools', exist_ok=True)
open(f'{T}/test-classes/com/android/tools/test_config.properties', 'w').write(
    f'android_merged_manifest={MANIFEST}\nandroid_resource_apk={T}/resources.ap_\nandroid_custom_package={APP}\n')
