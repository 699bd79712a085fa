#!/usr/bin/env python3
"""Finds the Java sources of src/main/java that compile, and writes the others into pom.xml's
   compiler exclusion list (between the EXCLUDES markers).  Run after one build (it needs
   target/classpath.txt, the AAR classes in target/classes and the generated R):
       python3 src/build/excludes.py
   javac compiles every file, drops the ones with errors and tries again until the rest compiles
   as one closed set.  A folder none of whose files compiles is excluded whole (dir/**), else
   file by file.  Kotlin classes (target/classes) count as compiled."""
import os, re, subprocess, sys, tempfile
root = 'src/main/java'
cp = open('target/classpath.txt').read().strip() + ':target/classes'
# Lombok (@SneakyThrows) is the one annotation processor the sources need, as in pom.xml.
lombok = [e for e in cp.split(':') if '/lombok-' in e]
extra = [os.path.join(dp, f) for r in ('target/generated-sources/r', 'stubs/java') if os.path.isdir(r)
         for dp, _, fs in os.walk(r) for f in fs if f.endswith('.java')]
inc = set(os.path.join(dp, f) for dp, _, fs in os.walk(root) for f in fs if f.endswith('.java'))
while True:
    with tempfile.NamedTemporaryFile('w', suffix='.txt', delete=False) as lst:
        lst.write('\n'.join(sorted(inc) + extra))
    p = subprocess.run(['javac', '-processorpath', ':'.join(lombok), '-encoding', 'UTF-8', '-nowarn', '-Xmaxerrs', '1000000',
                        '-implicit:none', '-d', tempfile.mkdtemp(), '-cp', cp, '@' + lst.name],
                       capture_output=True, text=True)
    bad = set(m.group(1) for m in re.finditer(r'^(\S+?\.java):\d+: error:', p.stderr, re.M)) & inc
    print(f'{len(inc)} files, {len(bad)} with errors', file=sys.stderr)
    if p.returncode == 0:
        break
    if not bad:
        sys.exit(p.stderr[-3000:])
    inc -= bad
pats = []
def walk(d):
    for f in sorted(f for f in os.listdir(d) if f.endswith('.java')):
        if os.path.join(d, f) not in inc:
            pats.append(os.path.relpath(os.path.join(d, f), root))
    for s in sorted(x for x in os.listdir(d) if os.path.isdir(os.path.join(d, x))):
        sd = os.path.join(d, s)
        other = os.path.join('stubs/java', os.path.relpath(sd, root))  # patterns apply to every root
        if any(p.startswith(sd + '/') for p in inc) or os.path.isdir(other):
            walk(sd)
        else:
            pats.append(os.path.relpath(sd, root) + '/**')
walk(root)
pom = open('pom.xml').read()
body = ''.join(f'            <exclude>{p}</exclude>\n' for p in pats)
pom = re.sub(r'(<!-- EXCLUDES BEGIN[^>]*-->\n).*?(\s*<!-- EXCLUDES END -->)',
             lambda m: m.group(1) + body.rstrip('\n') + m.group(2), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
print(len(inc), 'files compile;', len(pats), 'exclude patterns')
